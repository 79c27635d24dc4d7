/*
 * Binds one `Boolean` to the tutorial layout. `setShowCloseBtn` or `setVariable` stores it, sets
 * flag `0x1` and asks for a rebind; `executeBindings` later takes the flags under the lock and
 * passes the value to a visibility adapter for the close button. The pager and indicator row are
 * found by id but never updated here.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.R;

import bindingadapters.ViewBindingAdapters;

public class ActivityTutorialBindingImpl extends ActivityTutorialBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The close button is read from slot 1 but has no entry in this table, so `mapBindings`
        // places it from its view tag, which the constructor then clears. The ids fill slots 2 and
        // 3 and the root fills 0, for 4 slots.
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.indicatorLayout, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.closeButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // `0x2` is the invalidate-all bit. `executeBindings` tests `0x3` (`0x1 | 0x2`), so
                // either this bit or the setter's `0x1` reapplies the visibility.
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
        // Only id 40 is accepted. The cast throws `ClassCastException` for a value that is not a
        // `Boolean`, and any other id returns false with nothing changed.
        if (40 == variableId) {
            setShowCloseBtn((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowCloseBtn(@Nullable Boolean ShowCloseBtn) {
        this.mShowCloseBtn = ShowCloseBtn;
        // The bit is set under the same lock that `executeBindings` uses to read it, so a set that
        // races a rebind is either seen now or left for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of id 40 are told before the rebind is queued.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step keeps any change made during the
            // rest of this method dirty for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the lock is released, so the value used is whatever is current
        // at this point, possibly null.
        Boolean showCloseBtn = mShowCloseBtn;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null `showCloseBtn` is passed through as is; `setViewVisibility` decides what null
            // means.
            ViewBindingAdapters.setViewVisibility(this.closeButton, showCloseBtn);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
    flag 0 (0x1L): showCloseBtn
    flag 1 (0x2L): invalidate all
    flag mapping end*/
}
