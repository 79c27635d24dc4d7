/*
 * Declares the bound state and view references for the not-support chat row: a text view, an image
 * view and a status view, plus the message, its style and a self flag. Getters read the @Bindable
 * fields directly, while the abstract setters are supplied by ChatDialogNotSupportBindingImpl,
 * which also schedules the rebind.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ChatDialogNotSupportBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    public com.valvilio.shopping.chat.Message mMessage;
    @Bindable
    public com.valvilio.shopping.chat.room.ChatMessageStyle mMessageStyle;
    @Bindable
    public java.lang.Boolean mSelfMessage;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView textView;

    /**
     * Parameter order differs from field order. The Impl passes bindings[1], [2] and [3]
     * positionally into textView, imageView and statusView, so a reorder here must be matched
     * there.
     */
    public ChatDialogNotSupportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView
        , android.widget.ImageView imageView
        , TextView statusView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.statusView = statusView;
        this.textView = textView;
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
    /**
     * mSelfMessage is a boxed Boolean and may be null; the Impl reads it through safeUnbox, which
     * turns null into false.
     */
    public abstract void setSelfMessage(@Nullable java.lang.Boolean SelfMessage);
    @Nullable
    public java.lang.Boolean getSelfMessage() {
        return mSelfMessage;
    }
}
