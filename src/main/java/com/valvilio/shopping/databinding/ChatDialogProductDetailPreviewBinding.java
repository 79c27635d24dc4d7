/*
 * Base type for the product detail preview card: it holds the card, product image, price and name
 * views plus the chat room view model, and subclasses decide how a newly set model reaches the
 * views.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.chat.room.ChatRoomViewModel;
import com.valvilio.shopping.common.ui.widget.ProductImageView;

public abstract class ChatDialogProductDetailPreviewBinding extends ViewDataBinding {

    @Bindable
    public ChatRoomViewModel mViewModel;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ProductImageView productImage;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView nameView;

    public ChatDialogProductDetailPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ProductImageView productImage, TextView priceView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.productImage = productImage;
        this.priceView = priceView;
        this.nameView = nameView;
    }

    @Nullable
    public ChatRoomViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind, so the views update on
     * the next binding pass rather than at once.
     */
    public abstract void setViewModel(@Nullable ChatRoomViewModel viewModel);
}
