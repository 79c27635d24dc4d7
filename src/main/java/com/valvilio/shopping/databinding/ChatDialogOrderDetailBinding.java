/*
 * Declares the bound state and views for the order-detail chat row: a spacer and an order number
 * text, plus firstOfGroup, message and style. Getters return the @Bindable fields, and the
 * abstract setters are supplied by ChatDialogOrderDetailBindingImpl, which builds the label text
 * from the message's order. The inflate methods build chat_dialog_order_detail through
 * ViewDataBinding.inflateInternal and return it as this type.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ChatDialogOrderDetailBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    public boolean mFirstOfGroup;
    @Bindable
    public com.valvilio.shopping.chat.Message mMessage;
    @Bindable
    public com.valvilio.shopping.chat.room.ChatMessageStyle mMessageStyle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView orderNumberText;
    @NonNull
    public final android.widget.Space spacer;

    /**
     * The Impl passes bindings[1] as spacer and bindings[2] as orderNumberText in this order, so
     * the parameter order must stay in step with it.
     */
    public ChatDialogOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Space spacer
        , androidx.appcompat.widget.AppCompatTextView orderNumberText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderNumberText = orderNumberText;
        this.spacer = spacer;
    }
    public abstract void setFirstOfGroup(boolean FirstOfGroup);
    public boolean getFirstOfGroup() {
        return mFirstOfGroup;
    }
    public abstract void setMessage(@Nullable com.valvilio.shopping.chat.Message Message);
    @Nullable
    public com.valvilio.shopping.chat.Message getMessage() {
        return mMessage;
    }
    public abstract void setMessageStyle(@Nullable com.valvilio.shopping.chat.room.ChatMessageStyle MessageStyle);
    @Nullable
    public com.valvilio.shopping.chat.room.ChatMessageStyle getMessageStyle() {
        return mMessageStyle;
    }

    @NonNull
    public static ChatDialogOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatDialogOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ChatDialogOrderDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.valvilio.shopping.R.layout.chat_dialog_order_detail, root, attachToRoot, bindingComponent);
    }
}
