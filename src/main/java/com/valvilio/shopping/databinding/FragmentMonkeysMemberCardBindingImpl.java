/*
 * Connects the member card layout to a MonkeysMemberCardFragment. mapBindings fills 6 slots. Slots
 * 3 and 4 become nested line-border bindings, and one OnClickListener with callback id 1 sends
 * valueText clicks to onItemClick, which calls openMemberCard on the current listener. Bit 0 of
 * the dirty flags means the listener changed and bit 1 means invalidate all. Only bit 1 attaches
 * the click listener, because onItemClick reads the field again at click time.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.generated.callback.OnClickListener;

import com.valvilio.shopping.R;

public class FragmentMonkeysMemberCardBindingImpl extends FragmentMonkeysMemberCardBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // labelText gets slot 5 by id, and the constructor reads slots 1, 2 and 5, so the slot
        // numbering must be kept consistent when editing.
        sViewsWithIds.put(R.id.labelText, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView0;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView1;
    @NonNull
    public final android.widget.TextView valueText;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FragmentMonkeysMemberCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root, slots 1 to 4 come from tagged views, and slot 5 comes
        // from the labelText id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentMonkeysMemberCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // containerLayout was assigned by the superclass constructor, so its tag can be cleared
        // here.
        this.containerLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Null when the included view is missing. Note that mboundView0 comes from slot 3 and
        // mboundView1 from slot 4, not from slots 0 and 1.
        this.mboundView0 = bindings[3] != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((View) bindings[3]) : null;
        this.mboundView1 = bindings[4] != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((View) bindings[4]) : null;
        this.valueText = (android.widget.TextView) bindings[2];
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is created, so the first pass attaches a listener that is not
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2), which makes the next pass attach the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the binding variable id of clickEventListener
        if (10 == variableId) {
            // A variable of another type throws ClassCastException here; null is accepted and
            // clears the listener.
            setClickEventListener((com.valvilio.shopping.appsettings.MonkeysMemberCardFragment) variable);
        }
        else {
            // Ids other than 10 are refused, and the caller sees false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEventListener(@Nullable com.valvilio.shopping.appsettings.MonkeysMemberCardFragment ClickEventListener) {
        this.mClickEventListener = ClickEventListener;
        synchronized(this) {
            // ORs bit 0 so that a pending invalidate-all bit survives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks for id 10 before scheduling a pass; that pass changes no
        // view unless bit 1 is also set.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a flag set during the pass is kept for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the first pass, setClickEventListener alone sets 0x1, so 0x1 & 0x2 is 0 and the
        // view keeps its existing listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.valueText.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // clickEventListener
        com.valvilio.shopping.appsettings.MonkeysMemberCardFragment clickEventListener = mClickEventListener;
        // clickEventListener != null
        boolean clickEventListenerJavaLangObjectNull = false;



        // The field is copied to a local once, so the null check and the call use the same
        // reference; with no listener set, the click does nothing.
        clickEventListenerJavaLangObjectNull = (clickEventListener) != (null);
        if (clickEventListenerJavaLangObjectNull) {


            clickEventListener.openMemberCard();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEventListener
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
