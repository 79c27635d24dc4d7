/*
 * Abstract binding for a user-side chat message row. It exposes the avatar frame and image, the
 * progress bar, and the message, time and status texts, and it holds the current and previous
 * message as bindable values. Getters return the fields directly, while the setters are abstract
 * for the concrete class to implement. inflate creates the chat_dialog_user layout and returns its
 * binding.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.chat.Message;

public abstract class ChatDialogUserBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout avatarFrame;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView statusText;
    @Bindable
    public Message mMessage;
    @Bindable
    public Message mPrevMessage;

    public ChatDialogUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier textBarrier, FrameLayout avatarFrame, ImageView avatarImage,
            ProgressBar progressBar, TextView messageText, TextView timeText,
            TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarFrame = avatarFrame;
        this.avatarImage = avatarImage;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.timeText = timeText;
        this.statusText = statusText;
    }
    public abstract void setMessage(@Nullable Message Message);
    @Nullable
    public Message getMessage() {
        return mMessage;
    }
    public abstract void setPrevMessage(@Nullable Message PrevMessage);
    @Nullable
    public Message getPrevMessage() {
        return mPrevMessage;
    }

    @NonNull
    public static ChatDialogUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, which is null unless one has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatDialogUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the binding that inflateInternal creates for chat_dialog_user, cast to this
        // type. With attachToRoot false, root only supplies layout parameters.
        return (ChatDialogUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_dialog_user, root, attachToRoot, bindingComponent);
    }

}
