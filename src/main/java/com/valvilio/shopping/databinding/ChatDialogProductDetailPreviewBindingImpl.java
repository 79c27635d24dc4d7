/*
 * Binds the product detail preview to a chat room view model: the root layout is visible only
 * while isPreviewShown holds true and the preview type is PRODUCT_DETAIL, and the image, adult
 * flag, price and name come from the product of the enter-page message. The LiveData is observed
 * in slot 0, so its changes arrive through onFieldChange as bit 0x1, while setViewModel sets 0x2
 * and invalidateAll sets 0x4. executeBindings clears these bits, adds 0x8 or 0x10 to record
 * whether the preview flag was false or true, and updates only the views whose masks match.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valvilio.shopping.R;
import com.valvilio.shopping.chat.ChatBindingAdapter;
import com.valvilio.shopping.chat.Message;
import com.valvilio.shopping.chat.Product;
import com.valvilio.shopping.chat.room.ChatRoomViewModel;
import com.valvilio.shopping.common.ui.widget.ProductImageViewBindingAdapters;
import com.valvilio.shopping.common.ui.widget.ProductImageView;

import bindingadapters.ViewBindingAdapters;

public class ChatDialogProductDetailPreviewBindingImpl extends ChatDialogProductDetailPreviewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The card view has no binding expression, so it is located by id and placed at index 4.
        sViewsWithIds.put(R.id.cardView, 4);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public ChatDialogProductDetailPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root layout, 1 product image, 2 name, 3 price, 4 card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ChatDialogProductDetailPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observer slot used for isPreviewShown.
        super(bindingComponent, root, 1,
                (CardView) bindings[4],
                (ProductImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        this.productImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which with no view model set resolves the preview flag to
        // false and hides the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both the 0x7 and 0x6 masks, so a full refresh redoes every view.
            dirtyFlags = 0x4L;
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
        switch (variableId) {
            // 44 is the id setViewModel reports through notifyPropertyChanged; any other id
            // returns false.
            case 44:
                setViewModel((ChatRoomViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChatRoomViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read both the LiveData and the product fields from
            // the new model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Returning true tells the base class to schedule a rebind.
                return onPreviewLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing the flags under the lock keeps changes made during this pass
            // for a later pass.
            this.dirtyFlags = 0;
        }
        ChatRoomViewModel viewModel = mViewModel;
        boolean viewModelIsPreviewShownGetValueBoolean0 = false;
        String enterPageMessageProductImageUrl = null;
        String enterPageMessageProductPrice = null;
        String enterPageMessageProductName = null;
        boolean isProductDetailPreview = false;
        boolean enterPageMessageProductAdultFlagEquals1 = false;
        boolean isProductDetailPreviewPreviewTypeProductDetail1 = false;
        ChatRoomViewModel.PreviewType previewType = null;
        LiveData<Boolean> viewModelIsPreviewShown = null;
        Boolean viewModelIsPreviewShownGetValue = null;
        Product enterPageMessageProduct = null;
        Message viewModelEnterPageMessage = null;
        Boolean enterPageMessageProductAdultFlag = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.isPreviewShown
                viewModelIsPreviewShown = viewModel.isPreviewShown();
            }
            // Re-registers slot 0 with the current model's LiveData on each pass, replacing any
            // registration left from an earlier model.
            updateLiveDataRegistration(0, viewModelIsPreviewShown);


            if (viewModelIsPreviewShown != null) {
                // read viewModel.isPreviewShown.getValue()
                viewModelIsPreviewShownGetValue = viewModelIsPreviewShown.getValue();
            }

            // read safeUnbox(viewModel.isPreviewShown.getValue())
            viewModelIsPreviewShownGetValueBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPreviewShownGetValue);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelIsPreviewShownGetValueBoolean0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // Product fields depend only on the model reference, so a LiveData-only change (0x1)
            // skips them.
            if ((dirtyFlags & 0x6L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.enterPageMessage
                        viewModelEnterPageMessage = viewModel.getEnterPageMessage();
                    }


                    if (viewModelEnterPageMessage != null) {
                        // read viewModel.enterPageMessage.product
                        enterPageMessageProduct = viewModelEnterPageMessage.getProduct();
                    }


                    if (enterPageMessageProduct != null) {
                        // read viewModel.enterPageMessage.product.imageUrl
                        enterPageMessageProductImageUrl = enterPageMessageProduct.getImageUrl();
                        // read viewModel.enterPageMessage.product.price
                        enterPageMessageProductPrice = enterPageMessageProduct.getPrice();
                        // read viewModel.enterPageMessage.product.name
                        enterPageMessageProductName = enterPageMessageProduct.getName();
                        // read viewModel.enterPageMessage.product.adultFlag
                        enterPageMessageProductAdultFlag = enterPageMessageProduct.getAdultFlag();
                    }


                    // read safeUnbox(viewModel.enterPageMessage.product.adultFlag)
                    enterPageMessageProductAdultFlagEquals1 = androidx.databinding.ViewDataBinding.safeUnbox(enterPageMessageProductAdultFlag);
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {


                if (viewModel != null) {
                    // read viewModel.previewType
                    previewType = viewModel.getPreviewType();
                }
            // read (viewModel.previewType) ==  (PRODUCT_DETAIL)
            isProductDetailPreviewPreviewTypeProductDetail1 = (previewType) ==  (ChatRoomViewModel.PreviewType.PRODUCT_DETAIL);
        }
        // read if (safeUnbox(viewModel.isPreviewShown.getValue())) { ... } else { ... }
        isProductDetailPreview = ((dirtyFlags & 0x10L) != 0) ? isProductDetailPreviewPreviewTypeProductDetail1 : false;

        if ((dirtyFlags & 0x6L) != 0) {

            // Runs with null values when any link in the chain is missing; the adapters receive
            // them as they are.
            ProductImageViewBindingAdapters.setImageUrl(this.productImage, enterPageMessageProductImageUrl);
            ProductImageViewBindingAdapters.setAdultFlag(this.productImage, enterPageMessageProductAdultFlagEquals1);
            ChatBindingAdapter.setProductPrice(this.priceView, enterPageMessageProductPrice);
            TextViewBindingAdapter.setText(this.nameView, enterPageMessageProductName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Visible only when both the flag and the type test hold.
            ViewBindingAdapters.setVisible(this.rootLayout, viewModelIsPreviewShownGetValueBoolean0 ? isProductDetailPreview : false);
        }
    }

    private boolean onPreviewLoadingChanged(MutableLiveData<Boolean> viewModelIsPreviewShown, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only the LiveData bit is set, so the next pass redraws visibility; any
                    // fieldId other than 0 is ignored and reports no change.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

}
