/*
 * Binds the price and discount layout: a RelativeLayout root with two TextViews found by id, and
 * no variables or observed fields. The constructor maps the hierarchy into three slots and hands
 * the two TextViews to the superclass. It then queues a pass whose executeBindings only clears the
 * dirty flags.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

public class ViewPriceDiscountCampaignBindingImpl extends ViewPriceDiscountCampaignBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the tagged root, so the id-found views take slots 1 and 2.
        sViewsWithIds.put(R.id.priceText, 1);
        sViewsWithIds.put(R.id.discountText, 2);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ViewPriceDiscountCampaignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewPriceDiscountCampaignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes discountText first, so slot 2 (discountText) is passed ahead of
        // slot 1 (priceText).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's binding tag is needed only while mapping; setRootTag then links the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 in place of the all-ones initial value, so hasPendingBindings stays true
        // until the queued pass runs.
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
        // Every variable id is reported as set, and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With a local field count of 0 there is nothing observed, so no change is ever handled.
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
