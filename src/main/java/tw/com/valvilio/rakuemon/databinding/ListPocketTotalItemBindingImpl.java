/*
 * Binds the pocket total-item row layout, which has no bound variables or expressions, so it only
 * locates its views and passes them to the parent binding class. The static table gives view ids
 * fixed slots 3 to 13 in a 14-slot array filled by mapBindings, while slots 0 to 2 hold the card
 * root, the relative layout and a linear layout. The dirty flags exist only so that a rebind pass
 * runs once and clears them.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tw.com.valvilio.rakuemon.R;

public class ListPocketTotalItemBindingImpl extends ListPocketTotalItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a layout id with its slot in the bindings array, so for example
        // txt_itemName lands in bindings[9], which the constructor then passes on as a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_itemEndDate, 3);
        sViewsWithIds.put(R.id.include_availableTimeOrPolicyExpirationDate, 4);
        sViewsWithIds.put(R.id.include_frame_gift, 5);
        sViewsWithIds.put(R.id.include_frame_present, 6);
        sViewsWithIds.put(R.id.img_item_url, 7);
        sViewsWithIds.put(R.id.img_status, 8);
        sViewsWithIds.put(R.id.txt_itemName, 9);
        sViewsWithIds.put(R.id.txt_giver, 10);
        sViewsWithIds.put(R.id.txt_itemDifference, 11);
        sViewsWithIds.put(R.id.txt_itemQuantity, 12);
        sViewsWithIds.put(R.id.txt_itemDifferenceTotal, 13);
    }
    // views
    @NonNull
    public final CardView mboundView0;
    @NonNull
    public final RelativeLayout mboundView1;

    public ListPocketTotalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 14 must cover the highest slot used below, which is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ListPocketTotalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            );
        // The tags that mapBindings used to find these views are cleared, so the views keep no tag
        // set by the binding.
        this.frameGift.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones when this runs;
        // invalidateAll narrows it to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so nothing is stored, yet every id is still reported
        // as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flags, so
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
