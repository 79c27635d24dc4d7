/*
 * Turns three LiveData values of a ProductDetailViewModel (purchase limit, quantity message and
 * quantity limit) into text and visibility on the quantity layout. Each LiveData is registered as
 * its own local field, so an emission sets only its own bit and executeBindings reruns only the
 * block guarded by the matching mask. A new view model (0x8) or invalidateAll (0x10) reruns all
 * three blocks. Setters and listeners OR bits into mDirtyFlags under the object's lock, and
 * executeBindings swaps it to zero under the same lock before reading.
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
import com.valvilio.shopping.productdetail.ProductDetailViewModel;

public class ProductQuantityLayoutBindingImpl extends ProductQuantityLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // quantity_spinner has an id but no expression. mapBindings stores it at slot 6, and the
        // constructor passes it as the base class's second view argument.
        sViewsWithIds.put(R.id.quantity_spinner, 6);
    }
    @NonNull
    public final RelativeLayout mboundView0;
    // bit 0 (0x1): purchaseLimit, bit 1 (0x2): quantityMessage, bit 2 (0x4): quantityLimit,
    // bit 3 (0x8): viewModel, bit 4 (0x10): full rebind requested
    public long mDirtyFlags = -1;

    public ProductQuantityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots, indices 0 to 6, which matches the highest index the next
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ProductQuantityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, ids 0 to 2, one for each LiveData read in
        // executeBindings.
        super(bindingComponent, root, 3, (com.valvilio.shopping.common.ui.widget.ProductQuantityEditText) bindings[2],
                (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5], (android.widget.RelativeLayout) bindings[3]);
        this.quantityEditText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quantityMessageText.setTag(null);
        this.purchaseLimitText.setTag(null);
        this.stockLeftText.setTag(null);
        this.messageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 sits inside each of the 0x19, 0x1a and 0x1c masks, so a full invalidation
            // recomputes and rewrites every group.
            mDirtyFlags = 0x10L;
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
        if (30 == variableId) {
            setViewModel((com.valvilio.shopping.productdetail.ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case maps the local field id used in updateLiveDataRegistration to the
                // handler that sets that field's bit. Unknown ids return false and trigger
                // nothing.
                return onPurchaseLimitChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onQuantityMessageChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onQuantityLimitChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onPurchaseLimitChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPurchaseLimit, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, marks the field dirty.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onQuantityMessageChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQuantityMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onQuantityLimitChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelQuantityLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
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
        java.lang.String purchaseLimitString = null;
        java.lang.String viewModelQuantityMessageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelQuantityLimit = null;
        boolean stockLeftVisible = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelQuantityMessage = null;
        boolean quantityMessageMissing = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPurchaseLimit = null;
        java.lang.String stockLeftString = null;
        java.lang.Integer viewModelQuantityLimitGetValue = null;
        boolean quantityMessageVisible = false;
        java.lang.Integer viewModelPurchaseLimitGetValue = null;
        com.valvilio.shopping.productdetail.ProductDetailViewModel viewModel = this.viewModel;
        boolean purchaseLimitVisible = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1: a full rebind, a new view model or a purchase limit
            // change. For example, a purchase limit emission sets only 0x1, so this block runs and
            // the message and stock blocks are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.purchaseLimit
                        viewModelPurchaseLimit = viewModel.getPurchaseLimit();
                    }
                    // Registering before reading means later emissions arrive as field 0. A null
                    // LiveData unregisters slot 0.
                    updateLiveDataRegistration(0, viewModelPurchaseLimit);


                    if (viewModelPurchaseLimit != null) {
                        // read viewModel.purchaseLimit.getValue()
                        viewModelPurchaseLimitGetValue = viewModelPurchaseLimit.getValue();
                    }


                    // The string is formatted from the boxed value as it is, but visibility uses
                    // safeUnbox, which turns null into 0. A limit of 5 makes purchaseLimitVisible
                    // true, while 0, a negative value or null make it false.
                    purchaseLimitString = this.purchaseLimitText.getResources().getString(R.string.purchase_limit, viewModelPurchaseLimitGetValue);
                    // read viewModel.purchaseLimit.getValue() > 0
                    purchaseLimitVisible = ViewDataBinding.safeUnbox(viewModelPurchaseLimitGetValue) > 0;
            }
            // 0x1a is 0x10 | 0x8 | 0x2: a full rebind, a new view model or a quantity message
            // change.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.quantityMessage
                        viewModelQuantityMessage = viewModel.getQuantityMessage();
                    }
                    updateLiveDataRegistration(1, viewModelQuantityMessage);


                    if (viewModelQuantityMessage != null) {
                        // read viewModel.quantityMessage.getValue()
                        viewModelQuantityMessageGetValue = viewModelQuantityMessage.getValue();
                    }


                    // read viewModel.quantityMessage.getValue() == null
                    quantityMessageMissing = viewModelQuantityMessageGetValue == null;
                    // The two flags are always opposites, so the message text gets the opposite
                    // visibility value from the input and the message container.
                    quantityMessageVisible = viewModelQuantityMessageGetValue != null;
            }
            // 0x1c is 0x10 | 0x8 | 0x4: a full rebind, a new view model or a quantity limit
            // change. It mirrors the purchase limit block using stock_item_left, so a quantity
            // limit of 2 sets stockLeftVisible true and 0 or null sets it false.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.quantityLimit
                        viewModelQuantityLimit = viewModel.getQuantityLimit();
                    }
                    updateLiveDataRegistration(2, viewModelQuantityLimit);


                    if (viewModelQuantityLimit != null) {
                        // read viewModel.quantityLimit.getValue()
                        viewModelQuantityLimitGetValue = viewModelQuantityLimit.getValue();
                    }


                    stockLeftString = this.stockLeftText.getResources().getString(R.string.stock_item_left, viewModelQuantityLimitGetValue);
                    // read viewModel.quantityLimit.getValue() > 0
                    stockLeftVisible = ViewDataBinding.safeUnbox(viewModelQuantityLimitGetValue) > 0;
            }
        }
        // Each write uses the same mask as its compute block, so a view is touched only when its
        // inputs were recomputed in this pass. With a null view model the message counts as
        // missing, so quantityMessageMissing is true and both limit flags are false.
        if ((dirtyFlags & 0x1aL) != 0) {
            // With no message, quantityEditText and messageContainer get true and
            // quantityMessageText gets false; a non-null message reverses this.
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.quantityEditText, quantityMessageMissing);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityMessageText, viewModelQuantityMessageGetValue);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.quantityMessageText, quantityMessageVisible);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.messageContainer, quantityMessageMissing);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseLimitText, purchaseLimitString);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.purchaseLimitText, purchaseLimitVisible);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockLeftText, stockLeftString);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.stockLeftText, stockLeftVisible);
        }
    }
}
