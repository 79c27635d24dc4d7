/*
 * Wires the account layout's three rows to the activity's navigation methods. mapBindings fills an
 * 11-slot view array, and the second constructor casts those slots into the base fields. It also
 * creates three click callbacks numbered 1 to 3, each of which routes back to onItemClick with its
 * number. mDirtyFlags tracks pending work: 0x1 marks a new click listener and 0x2 a full
 * invalidation. executeBindings attaches the callbacks to the rows only when 0x2 is set; because
 * the callbacks read mClickEventListener at click time, a later listener change needs no
 * re-attach.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.valvilio.rakuemon.BR;
import tw.com.valvilio.rakuemon.R;
import tw.com.valvilio.rakuemon.account.AccountActivity;
import tw.com.valvilio.rakuemon.generated.callback.OnClickListener;

public class ActivityAccountBindingImpl extends ActivityAccountBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Starting at -1L sets every bit, so the object reports pending bindings even before
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1 to 4 are the layout and the three rows, and slots 5 to 10
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ActivityAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[5], (ImageView) bindings[9], (ImageView) bindings[8], (ImageView) bindings[10], (LinearLayout) bindings[1], (RelativeLayout) bindings[3], (RelativeLayout) bindings[2], (RelativeLayout) bindings[4], (Toolbar) bindings[6], (TextView) bindings[7]);
        // The tags by which these views were located are cleared once the views are mapped.
        this.linearLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowFirst.setTag(null);
        this.rowSecond.setTag(null);
        this.rowThird.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Schedules the first executeBindings, which is what gives the rows their click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is dropped; only 0x2 affects
            // executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // clickEventListener is the only variable known here; any other id returns false and
        // changes nothing.
        if (BR.clickEventListener == variableId) {
            setClickEventListener((AccountActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickEventListener(@Nullable AccountActivity ClickEventListener) {
        this.mClickEventListener = ClickEventListener;
        synchronized (this) {
            // Bit 0x1 alone does not re-attach listeners; the new handler still takes effect
            // because every callback reads the field when clicked.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickEventListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After setClickEventListener alone, dirtyFlags is 0x1 and 0x1 & 0x2 is 0, so nothing is
        // re-attached; after invalidateAll it is 0x2, and the rows get their listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            // rowFirst gets callback 2 (openFaq), and rowSecond gets callback 1
            // (openRedeemHistory).
            this.rowFirst.setOnClickListener(mCallback2);
            this.rowSecond.setOnClickListener(mCallback1);
            this.rowThird.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(int sourceId, View view) {
        AccountActivity listener;
        // The sourceId values match the callbacks built in the constructor; an unknown id falls
        // through, and a null listener makes the click a no-op.
        switch (sourceId) {
            case 1: {
                listener = mClickEventListener;
                if (listener != null) {
                    listener.openRedeemHistory();
                }
                break;
            }
            case 2: {
                listener = mClickEventListener;
                if (listener != null) {
                    listener.openFaq();
                }
                break;
            }
            case 3: {
                listener = mClickEventListener;
                if (listener != null) {
                    listener.openPrivacyTerms();
                }
                break;
            }
        }
    }

    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 10, so mapBindings puts each view where the constructor
        // casts it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.img_history, 8);
        sViewsWithIds.put(R.id.img_commonProblem, 9);
        sViewsWithIds.put(R.id.img_terms, 10);
    }


}
