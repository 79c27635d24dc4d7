/*
 * Binds one variant cell from a VariantViewData. The text shows its value, and the view is enabled
 * unless the status is UNAVAILABLE or INVALID. The view tag carries whether the status is
 * SELECTED, and a BindingAdapters method styles the view from the status. setVariantViewData sets
 * dirty bit 0x1 and invalidateAll sets 0x2, and executeBindings recomputes everything when either
 * is set. Bits 0x4 and 0x8 are added during a pass to record which branch of the UNAVAILABLE test
 * ran, and 0x8 gates the INVALID check.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvilio.shopping.productdetail.variants.VariantViewData;

import bindingadapters.ViewBindingAdapters;

import com.valvilio.shopping.productdetail.variants.Status;

public class ItemVariantBindingImpl extends ItemVariantBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemVariantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemVariantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, because the view data is not observed; changes inside it need a new
        // setVariantViewData call.
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        mDirtyFlags = -1L;
        this.variantText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // 43 is the bindable id for variantViewData.
        if (43 == variableId) {
            setVariantViewData((VariantViewData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVariantViewData(@Nullable VariantViewData VariantViewData) {
        this.mVariantViewData = VariantViewData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.String variantViewDataVariantValue = null;
        boolean variantViewDataStatusUnavailableInt0 = false;
        Status variantViewDataStatus = null;
        boolean variantViewDataStatusSelected = false;
        boolean variantViewDataStatusInvalid = false;
        int variantViewDataStatusUnavailableInt01 = 0;

        VariantViewData variantViewData = mVariantViewData;

        if ((dirtyFlags & 0x3L) != 0) {
                // With null data the status stays null and matches neither UNAVAILABLE nor
                // SELECTED, so the text is cleared and the cell ends up enabled.
                if (variantViewData != null) {
                    // read variantViewData.status
                    variantViewDataStatus = variantViewData.getStatus();
                    // read variantViewData.VariantValue
                    variantViewDataVariantValue = variantViewData.getVariantValue();
                }

                // read variantViewData.status == Status.UNAVAILABLE
                variantViewDataStatusUnavailableInt0 = (variantViewDataStatus == Status.UNAVAILABLE);
                // read variantViewData.status == Status.SELECTED
                variantViewDataStatusSelected = (variantViewDataStatus) == (Status.SELECTED);
            if((dirtyFlags & 0x3L) != 0) {
                // UNAVAILABLE sets 0x4 and skips the INVALID test; any other status sets 0x8, so
                // INVALID is checked below.
                if(variantViewDataStatusUnavailableInt0) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                        // read variantViewData.status == Status.UNAVAILABLE ? 0 : 1
                variantViewDataStatusUnavailableInt01 = ((variantViewDataStatusUnavailableInt0) ? (0) : (1));
        }

        boolean variantTextEnabled = false;

        // Runs only when the status is not UNAVAILABLE, since for UNAVAILABLE the INVALID result
        // is never needed.
        if ((dirtyFlags & 0x8L) != 0) {
                // read variantViewData.status == Status.INVALID
                variantViewDataStatusInvalid = (variantViewDataStatus == Status.INVALID);
        }

        // Example: status INVALID gives Int01 = 1 and invalid = true, so the view is disabled;
        // status SELECTED gives 1 and false, so it is enabled.
        if ((dirtyFlags & 0x3L) != 0) {
                // enabled unless the status is UNAVAILABLE or INVALID
                variantTextEnabled = ((variantViewDataStatusUnavailableInt01 != 0) ? (variantViewDataStatusInvalid ? false : true) : false);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.variantText.setEnabled(variantTextEnabled);
            // Stores a Boolean as the view tag, so code that reads the tag sees whether this
            // variant is selected.
            this.variantText.setTag(variantViewDataStatusSelected);
            TextViewBindingAdapter.setText(this.variantText, variantViewDataVariantValue);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setAppearance(this.variantText, variantViewDataStatus);
        }
    }
}
