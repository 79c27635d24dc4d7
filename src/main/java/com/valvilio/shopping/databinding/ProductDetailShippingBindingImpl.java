/*
 * Binds product_detail_shipping with no variables and no observed fields. The views are only
 * looked up and exposed, and a bind pass does nothing but clear the single refresh bit.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

public class ProductDetailShippingBindingImpl extends ProductDetailShippingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The root container is slot 0, and the five text views with ids fill slots 1 to 5, giving
        // the 6 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDeliveryTitle, 1);
        sViewsWithIds.put(R.id.tvDeliveryInfo, 2);
        sViewsWithIds.put(R.id.tvPaymentInfo, 3);
        sViewsWithIds.put(R.id.tvDeliveryWarn, 4);
        sViewsWithIds.put(R.id.tvDeliveryContent, 5);
    }

    public long dirtyFlags = -1L;

    public ProductDetailShippingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ProductDetailShippingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed; onFieldChange accordingly always returns
        // false.
        super(bindingComponent, root, 0, (TextView) bindings[1]
            , (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]
            , (LinearLayout) bindings[0], (TextView) bindings[5]);
        // Only the root's marker tag is cleared, since the other views were found by id, not by
        // tag.
        this.shippingContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. It just marks the binding pending until executeBindings
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is written here; the pass only zeroes the flags under the same lock
        // invalidateAll uses.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1l): null
    flag mapping end*/
}
