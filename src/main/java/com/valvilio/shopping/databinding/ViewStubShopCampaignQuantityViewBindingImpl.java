/*
 * Concrete binding for the quantity layout, where the QuantityAdjustView is itself the root.
 * mapBindings is asked for one slot, and slot 0 goes to the parent. There is no id table, include,
 * variable or observed field, so the only state is mDirtyFlags. The constructor and invalidateAll
 * set it non-zero and request a rebind, and executeBindings clears it.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.ui.widget.QuantityAdjustView;

public class ViewStubShopCampaignQuantityViewBindingImpl extends ViewStubShopCampaignQuantityViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // Non-zero while a rebind is pending
    public long mDirtyFlags;

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public ViewStubShopCampaignQuantityViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ViewStubShopCampaignQuantityViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (QuantityAdjustView) bindings[0]);
        // Starting at -1 keeps hasPendingBindings true until executeBindings runs.
        this.mDirtyFlags = -1;
        // The layout tag was needed only by mapBindings to find the view. It is cleared before
        // setRootTag stores this binding on the root.
        this.quantityView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value.
        return true;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
