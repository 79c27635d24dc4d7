/*
 * Base type for the image part of a chat message: it exposes the image view and progress bar and
 * holds the message and its display style for a subclass to bind.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.chat.Message;
import com.valvilio.shopping.chat.room.ChatMessageStyle;

public abstract class ChatDialogPartialImageBinding extends ViewDataBinding {

    @Bindable
    public Message mMessage;
    @Bindable
    public ChatMessageStyle mMessageStyle;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar progressBar;

    public ChatDialogPartialImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    @Nullable
    public ChatMessageStyle getMessageStyle() {
        return mMessageStyle;
    }

    /**
     * Implementations store the value and schedule a rebind; message and style are tracked as
     * separate dirty bits, so each change updates only the views that depend on it.
     */
    public abstract void setMessage(@Nullable Message message);

    public abstract void setMessageStyle(@Nullable ChatMessageStyle messageStyle);
}
