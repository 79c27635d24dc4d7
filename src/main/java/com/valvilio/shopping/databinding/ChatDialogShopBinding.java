/*
 * Abstract binding for a shop-side chat message row. It exposes the avatar image, progress bar,
 * message text and time text. It holds three bindable values: the current message, the previous
 * message and the shop avatar URL. The getters read those fields directly, while the setters are
 * abstract and implemented by the concrete class; inflate creates the chat_dialog_shop layout.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ChatDialogShopBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView timeText;
    @Bindable
    public Message mMessage;
    @Bindable
    public Message mPrevMessage;
    @Bindable
    public String mShopAvatarUrl;

    public ChatDialogShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier imageBarrier, Barrier textBarrier, ImageView avatarImage,
            ProgressBar progressBar, TextView messageText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.timeText = timeText;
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
    public abstract void setShopAvatarUrl(@Nullable String ShopAvatarUrl);
    @Nullable
    public String getShopAvatarUrl() {
        return mShopAvatarUrl;
    }

    @NonNull
    public static ChatDialogShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatDialogShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Casts the binding that inflateInternal builds for chat_dialog_shop; attachToRoot decides
        // whether the row is added to root.
        return (ChatDialogShopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_dialog_shop, root, attachToRoot, bindingComponent);
    }

}
