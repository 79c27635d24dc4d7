/*
 * Concrete binding for a layout with no bindable variables. The constructor collects seven views
 * by slot, passes six to the parent type, keeps the root LinearLayout, and then schedules one
 * bind. The single dirty bit 0x1 only marks that a pass is owed, and executeBindings merely clears
 * it.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ButtonStickyAddBundleToCartBindingImpl extends ButtonStickyAddBundleToCartBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Resource ids are given here as raw integers and tied to slots 1 to 6. Slot 0 is the root
        // view that mapBindings stores.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296453, 1);
        sViewsWithIds.put(2131296454, 2);
        sViewsWithIds.put(2131296456, 3);
        sViewsWithIds.put(2131296457, 4);
        sViewsWithIds.put(2131296466, 5);
        sViewsWithIds.put(2131296349, 6);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ButtonStickyAddBundleToCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ButtonStickyAddBundleToCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 comes first in the argument list, ahead of slots 1 to 4, and slot 5 is the only
        // FrameLayout. The argument order must follow the parent constructor's parameters, not the
        // slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 rather than OR-ing it replaces the all-ones starting value.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
