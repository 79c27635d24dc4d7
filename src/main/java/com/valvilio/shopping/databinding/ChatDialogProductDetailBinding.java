/*
 * Base type for the product-detail chat message layout: it holds the spacer, price, product image
 * and name views plus four bindable inputs, and its inflate methods create the concrete binding
 * from R.layout.chat_dialog_product_detail. Subclasses decide how each setter reaches the views.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.chat.Message;
import com.valvilio.shopping.chat.MessageType;
import com.valvilio.shopping.chat.room.ChatMessageStyle;
import com.valvilio.shopping.common.ui.widget.ProductImageView;

public abstract class ChatDialogProductDetailBinding extends ViewDataBinding {

    @Bindable
    public MessageType mMessageType;
    @Bindable
    public Message mMessage;
    /**
     * Primitive, so it defaults to false and getFirstOfGroup never returns null.
     */
    @Bindable
    public boolean mFirstOfGroup;
    @Bindable
    public ChatMessageStyle mMessageStyle;
    @NonNull
    public final Space space;
    @NonNull
    public final AppCompatTextView priceView;
    @NonNull
    public final ProductImageView productImage;
    @NonNull
    public final AppCompatTextView nameView;

    public ChatDialogProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Space space, AppCompatTextView priceView, ProductImageView productImage, AppCompatTextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.space = space;
        this.priceView = priceView;
        this.productImage = productImage;
        this.nameView = nameView;
    }

    @Nullable
    public MessageType getMessageType() {
        return mMessageType;
    }

    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    public boolean getFirstOfGroup() {
        return mFirstOfGroup;
    }

    @Nullable
    public ChatMessageStyle getMessageStyle() {
        return mMessageStyle;
    }

    public abstract void setMessageType(@Nullable MessageType messageType);

    public abstract void setMessage(@Nullable Message message);

    /**
     * Takes a primitive, so a value passed through setVariable must be a non-null Boolean.
     */
    public abstract void setFirstOfGroup(boolean firstOfGroup);

    public abstract void setMessageStyle(@Nullable ChatMessageStyle messageStyle);

    /**
     * Uses the default binding component set through DataBindingUtil, so callers need not supply
     * one.
     */
    @NonNull
    public static ChatDialogProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatDialogProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding registered for it, typed as
        // this class; attachToRoot follows the usual LayoutInflater meaning.
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_dialog_product_detail, root, attachToRoot, component);
    }
}
