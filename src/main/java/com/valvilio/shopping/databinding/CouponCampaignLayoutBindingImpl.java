/*
 * Maps a layout's views into a twelve-slot array: the root LinearLayout in slot 0, a FrameLayout
 * container in slot 1, and nine views located by numeric id in slots 3 to 11. These are then
 * handed to the base constructor. There are no variables or observed fields, so binding only
 * clears a single pending flag. A nested border binding is created from slot 2 only when that slot
 * holds a view.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CouponCampaignLayoutBindingImpl extends CouponCampaignLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry sends a view id to its fixed slot in the bindings array; slots 0 to 2 are not
        // listed here.
        sViewsWithIds.put(2131296599, 3);
        sViewsWithIds.put(2131296594, 4);
        sViewsWithIds.put(2131296496, 5);
        sViewsWithIds.put(2131296598, 6);
        sViewsWithIds.put(2131296600, 7);
        sViewsWithIds.put(2131296596, 8);
        sViewsWithIds.put(2131296491, 9);
        sViewsWithIds.put(2131296552, 10);
        sViewsWithIds.put(2131296595, 11);
    }

    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView1;

    public CouponCampaignLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public CouponCampaignLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example, the Button
        // comes from slot 9 and the FrameLayout from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.lineBorderContainer.setTag(null);
        // When slot 2 is empty the field stays null, which is why it is marked Nullable; otherwise
        // the nested binding is bound to that view.
        this.mboundView1 = (bindings[2] != null) ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and executeBindings clears it without updating any view.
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
        switch (localFieldId) {
        }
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
