/*
 * Binds the product price layout to a ProductDetailViewModel. It shows the display price, the list
 * price and an item label, and sets the list price view's visibility from the price display type.
 * Changes arrive as bits in mDirtyFlags: setViewModel and invalidateAll set them directly, and
 * observed fields reach them through onFieldChange, which maps each local field id to one bit.
 * executeBindings snapshots and clears the flags, then refreshes only the views whose bits are
 * set. The included lowest-price binding shares the lifecycle owner, is invalidated and checked
 * for pending work with this one, and is executed after it.
 */
package com.valvilio.shopping.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valvilio.shopping.productdetail.ProductDetailViewModel;
import com.valvilio.shopping.productdetail.PriceDisplayFormatter;

import bindingadapters.ViewBindingAdapters;

import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel;
import com.valvilio.shopping.R;

public class ViewProductPriceBindingImpl extends ViewProductPriceBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Null when slot 5 holds no view; otherwise bound to that view as a line border layout.
     */
    @Nullable
    public final IncludeLineBorderBinding mboundView5;
    @NonNull
    public final ConstraintLayout mboundView1;
    // Bit flags: 1 display price, 2 list price, 4 lowest price, 8 item result, 16 display type, 32 view model
    public long mDirtyFlags;

    public ViewProductPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ViewProductPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the item result text, 6 the included lowest-price binding, 3 the list price, 2
        // the sale price and 7 the options flow. The 5 is the count of observable local fields,
        // ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5, (TextView) bindings[4], (ViewLowestPriceBinding) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (Flow) bindings[7]);
        // All bits are set, so hasPendingBindings reports true right after construction.
        this.mDirtyFlags = -1L;
        this.itemResultText.setTag(null);
        // Makes the included binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.lowestPriceBinding);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = bindings[5] != null ? IncludeLineBorderBinding.bind((View) bindings[5]) : null;
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.listPriceView.setTag(null);
        this.salePriceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is the invalidate-all bit, and every mask tested in executeBindings includes it,
            // so the next pass rereads every value.
            this.mDirtyFlags = 64;
        }
        // The included layout keeps its own flags, so it is invalidated separately.
        this.lowestPriceBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.lowestPriceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding's LiveData observers follow the same lifecycle.
        this.lowestPriceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id sets one bit: 0 sets 1, 1 sets 2, 2 sets 4, 3 sets 8 and 4 sets 16. Returning
        // true makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDisplayPrice((MutableLiveData) object, fieldId);
            case 1:
                return onChangeListPrice((MutableLiveData) object, fieldId);
            case 2:
                return onChangeLowestPrice((ViewLowestPriceBinding) object, fieldId);
            case 3:
                return onChangeItemResult((LiveData) object, fieldId);
            case 4:
                return onChangePriceDisplayType((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0, which is what a LiveData value change reports, marks the display price
     * dirty.
     */
    public final boolean onChangeDisplayPrice(MutableLiveData<Spannable> mutable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeListPrice(MutableLiveData<Spannable> mutable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeLowestPrice(ViewLowestPriceBinding mutable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeItemResult(LiveData<ShopItemUIModel> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangePriceDisplayType(LiveData<PriceDisplayFormatter.PriceDisplayType> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable ProductDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        // 44 is the same id that setVariable accepts. The rebind that follows reads the new model
        // with bit 32 set.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 44 is the view model; any other id returns false to signal that this
        // layout does not own it.
        if (44 != variableId) {
            return false;
        }
        setViewModel((ProductDetailViewModel) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean viewModelDisplayTypeGet = false;
        Spannable viewModelListPriceValue = null;
        Spannable viewModelDisplayPriceValue = null;
        ShopItemUIModel itemResultValue = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductDetailViewModel viewModel = this.mViewModel;
        LiveData<PriceDisplayFormatter.PriceDisplayType> viewModelPriceDisplayType = null;
        String liveEndLabel = null;
        LiveData<Spannable> viewModelDisplayPrice = null;
        // 123 covers every bit except 4. If the view model is null, each lookup below yields null,
        // the texts are set to null and setVisible gets false.
        if ((dirtyFlags & 123) != 0) {
            // 97 is 64, 32 and 1. For example, flags of 2 from a list price change fail this test
            // and pass only the 98 test below.
            if ((dirtyFlags & 97) != 0) {
                viewModelDisplayPrice = viewModel != null ? viewModel.getDisplayPrice() : null;
                updateLiveDataRegistration(0, viewModelDisplayPrice);
                if (viewModelDisplayPrice != null) {
                    viewModelDisplayPriceValue = viewModelDisplayPrice.getValue();
                }
            }
            LiveData<Spannable> viewModelListPrice = null;
            if ((dirtyFlags & 98) != 0) {
                viewModelListPrice = viewModel != null ? viewModel.getListPrice() : null;
                updateLiveDataRegistration(1, viewModelListPrice);
                if (viewModelListPrice != null) {
                    viewModelListPriceValue = viewModelListPrice.getValue();
                }
            }
            if ((dirtyFlags & 104) != 0) {
                LiveData<ShopItemUIModel> itemResult = viewModel != null ? viewModel.getItemResult() : null;
                updateLiveDataRegistration(3, itemResult);
                if (itemResult != null) {
                    itemResultValue = itemResult.getValue();
                }
                // The label is computed even when the item value is null, so getItemFromResult
                // decides what null shows.
                liveEndLabel = viewModel != null ? viewModel.getItemFromResult(itemResultValue) : null;
            }
            if ((dirtyFlags & 112) != 0) {
                if (viewModel != null) {
                    viewModelPriceDisplayType = viewModel.getPriceDisplayType();
                }
                updateLiveDataRegistration(4, viewModelPriceDisplayType);
                PriceDisplayFormatter.PriceDisplayType viewModelPriceDisplayType2 = viewModelPriceDisplayType != null ? viewModelPriceDisplayType.getValue() : null;
                // Only LIST_PRICE_AND_SALE_PRICE gives true. Any other type, a null value or a
                // missing view model passes false to setVisible for the list price view.
                viewModelDisplayTypeGet = viewModelPriceDisplayType2 == PriceDisplayFormatter.PriceDisplayType.LIST_PRICE_AND_SALE_PRICE;
            }
        }
        // View updates reuse the masks of the reads above, so a view is touched only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 104) != 0) {
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setText(this.itemResultText, liveEndLabel);
        }
        if ((98 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.listPriceView, viewModelListPriceValue);
        }
        if ((dirtyFlags & 112) != 0) {
            ViewBindingAdapters.setVisible(this.listPriceView, viewModelDisplayTypeGet);
        }
        if ((97 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.salePriceView, viewModelDisplayPriceValue);
        }
        // Runs the included lowest-price binding after this binding's views are set.
        executeBindingsOn(this.lowestPriceBinding);
    }

    static {
        // There are eight slots. Slot 1, the ConstraintLayout, holds the view_lowest_price
        // include, whose root fills slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {
                "view_lowest_price"}, new int[] {
                6}, new int[] {
                R.layout.view_lowest_price});
        sViewsWithIds = new SparseIntArray();
        // The options flow has an id but no expression; slot 7 makes it reachable as priceFlow.
        sViewsWithIds.put(R.id.productOptionsFlow, 7);
    }
}
