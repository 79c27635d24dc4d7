/*
 * Abstract data binding for the chat carousel detail layout. It holds the message list
 * RecyclerView and a Space, plus four bindable variables: a message, its style, and the flags
 * mFirstOfGroup and mIsSelfMessage. A subclass implements the setters, and the getters return the
 * stored fields. Callers obtain an instance through inflate, which resolves
 * R.layout.chat_dialog_carousel_detail through ViewDataBinding.inflateInternal.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.chat.Message;
import com.valvilio.shopping.chat.room.ChatMessageStyle;
import com.valvilio.shopping.R;

public abstract class ChatDialogCarouselDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final Space spacer;

  @Bindable
  public Message mMessage;

  @Bindable
  public ChatMessageStyle mMessageStyle;

  /**
   * As primitive booleans, both flags read false until their setters run, while the message and
   * style start as null.
   */
  @Bindable
  public boolean mFirstOfGroup;

  @Bindable
  public boolean mIsSelfMessage;

  public ChatDialogCarouselDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView messageList, Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageList = messageList;
    this.spacer = spacer;
  }

  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  public abstract void setMessageStyle(@Nullable ChatMessageStyle messageStyle);

  @Nullable
  public ChatMessageStyle getMessageStyle() {
    return mMessageStyle;
  }

  public abstract void setFirstOfGroup(boolean firstOfGroup);

  public boolean getFirstOfGroup() {
    return mFirstOfGroup;
  }

  public abstract void setIsSelfMessage(boolean isSelfMessage);

  public boolean getIsSelfMessage() {
    return mIsSelfMessage;
  }

  @NonNull
  public static ChatDialogCarouselDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the overload that takes a component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatDialogCarouselDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatDialogCarouselDetailBinding>inflateInternal(inflater, R.layout.chat_dialog_carousel_detail, root, attachToRoot, component);
  }
}
