/*
 * Declares the typed views of the product quantity layout and the bindable ProductDetailViewModel
 * that drives them. The concrete subclass implements setViewModel and chooses text and visibility
 * for the quantity input, message, purchase limit and stock views. Unlike the other layout
 * bindings here, it offers no static bind or inflate helper.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.ui.widget.ProductQuantityEditText;
import com.valvilio.shopping.productdetail.ProductDetailViewModel;

public abstract class ProductQuantityLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ProductQuantityEditText quantityEditText;

    @NonNull
    public final TextView purchaseLimitText;

    @NonNull
    public final TextView stockLeftText;

    @NonNull
    public final RelativeLayout messageContainer;

    @NonNull
    public final TextView quantityMessageText;

    /**
     * Returned by getViewModel and written through the subclass setter, so it may be null before
     * assignment.
     */
    @Bindable
    public ProductDetailViewModel viewModel;

    /**
     * The subclass passes the views by position from its bindings array, so the argument order
     * must match.
     */
    public ProductQuantityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ProductQuantityEditText quantityEditText, TextView emptyText, TextView quantityMessageText, TextView purchaseLimitText, TextView stockLeftText, RelativeLayout messageContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quantityEditText = quantityEditText;
        this.quantityMessageText = quantityMessageText;
        this.purchaseLimitText = purchaseLimitText;
        this.stockLeftText = stockLeftText;
        this.messageContainer = messageContainer;
    }

    public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);

    @Nullable
    public ProductDetailViewModel getViewModel() {
        return viewModel;
    }
}
