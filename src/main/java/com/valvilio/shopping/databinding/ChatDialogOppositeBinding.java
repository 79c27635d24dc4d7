/*
 * Declares the views and bound state for the chat row laid out by chat_dialog_opposite. These are
 * a container, a spacer, a text bubble, a time label and two nested bindings for the partial-image
 * and not-support rows, plus firstOfGroup, message and style. Getters read the fields, and the
 * abstract setters are supplied by ChatDialogOppositeBindingImpl. The static inflate methods build
 * the layout and return its binding typed as this class.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ChatDialogOppositeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    /**
     * These are the bindings of included layouts. The Impl forwards message and style to them and
     * runs their bindings at the end of its own pass.
     */
    @NonNull
    public final ChatDialogNotSupportBinding notSupportBinding;
    @NonNull
    public final ChatDialogPartialImageBinding partialImageBinding;
    @Bindable
    public boolean mFirstOfGroup;
    @Bindable
    public com.valvilio.shopping.chat.Message mMessage;
    @Bindable
    public com.valvilio.shopping.chat.room.ChatMessageStyle mMessageStyle;
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView textBubble;
    @NonNull
    public final TextView timeText;

    /**
     * Arguments are positional: the Impl passes bindings[2], [1], [5], [6], [3] and [4] in this
     * order, so any change here must be mirrored there.
     */
    public ChatDialogOppositeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , Space spacer
        , com.valvilio.shopping.databinding.ChatDialogPartialImageBinding partialImageBinding
        , ChatDialogNotSupportBinding notSupportBinding
        , TextView textBubble
        , TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.notSupportBinding = notSupportBinding;
        this.partialImageBinding = partialImageBinding;
        this.spacer = spacer;
        this.textBubble = textBubble;
        this.timeText = timeText;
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
    public static ChatDialogOppositeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil, so callers need not
        // supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChatDialogOppositeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout resource and returns its binding, and the cast
        // expects that binding to be of this type.
        return (ChatDialogOppositeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.valvilio.shopping.R.layout.chat_dialog_opposite, root, attachToRoot, bindingComponent);
    }
}
