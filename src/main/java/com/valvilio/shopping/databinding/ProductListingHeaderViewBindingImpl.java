/*
 * Shows the shop name from a BaseSearchViewModel in the listing header and keeps it current.
 * executeBindings reads the shopName LiveData, registers it as local field 0 and writes its
 * current value to shopNameText. Later emissions reach onFieldChange, which sets 0x1 so the next
 * pass rebinds. Setting a new view model sets 0x2, and every flag falls in the 0x7 mask, so any
 * change rereads everything.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.search.BaseSearchViewModel;

public class ProductListingHeaderViewBindingImpl extends ProductListingHeaderViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // shop_image has an id but no expression, so mapBindings stores it at slot 2 for the
        // constructor to pass on.
        sViewsWithIds.put(R.id.shop_image, 2);
    }
    // bit 0 (0x1): viewmodel.shopName changed, bit 1 (0x2): viewmodel changed, bit 2 (0x4): full rebind requested
    public long mDirtyFlags = -1;

    public ProductListingHeaderViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ProductListingHeaderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields and matches the single LiveData slot used in
        // updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[0],
                (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.shopNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewmodel((com.valvilio.shopping.search.BaseSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable BaseSearchViewModel viewmodel) {
        this.viewmodel = viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field. Any other id falls through to false, so no
                // rebind is requested.
                return onShopNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onShopNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelShopName, int fieldId) {
        // fieldId 0 is the value change that the LiveData listener reports. Returning true tells
        // the base class to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelShopNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelShopName = null;
        com.valvilio.shopping.search.BaseSearchViewModel viewmodel = this.viewmodel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.shopName
                viewmodelShopName = viewmodel.getShopName();
            }
            // This runs even when the view model is null. Passing null drops any earlier
            // registration, so a replaced model's LiveData no longer drives this view.
            updateLiveDataRegistration(0, viewmodelShopName);

            // A null model, a null LiveData, or a LiveData with no value yet all leave the text
            // null.
            if (viewmodelShopName != null) {
                // read viewmodel.shopName.getValue()
                viewmodelShopNameGetValue = viewmodelShopName.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setText(this.shopNameText, viewmodelShopNameGetValue);
        }
    }
}
