/*
 * Declares the binding handle for the chat_dialog_self layout. It holds public final references to
 * the container, spacer, time, text and read-status views, plus two nested include bindings. It
 * also holds three bindable values: the message, a first-of-group flag and a message style. A
 * subclass implements the abstract setters and turns the stored values into view updates, while
 * the getters only read the fields back. Callers obtain an instance through the static inflate
 * methods, which inflate R.layout.chat_dialog_self, and then call the setters.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.chat.Message;
import com.valvilio.shopping.chat.room.ChatMessageStyle;

public abstract class ChatDialogSelfBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ChatDialogNotSupportBinding notSupportLayout;

  @NonNull
  public final ChatDialogPartialImageBinding partialImage;

  @NonNull
  public final TextView readStatus;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView chatTime;

  @NonNull
  public final TextView messageText;

  /**
   * Holds the last value passed to setMessage; it is null until the first call, and getMessage
   * returns it unchanged.
   */
  @Bindable
  public Message mMessage;

  @Bindable
  public boolean mFirstOfGroup;

  @Bindable
  public ChatMessageStyle mMessageStyle;

  /**
   * Only stores the view references handed in by the subclass; the binding component, root view
   * and local-field count go to ViewDataBinding.
   */
  public ChatDialogSelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Space spacer, ChatDialogPartialImageBinding partialImage,
      ChatDialogNotSupportBinding notSupportLayout, TextView readStatus, TextView messageText,
      TextView chatTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.spacer = spacer;
    this.partialImage = partialImage;
    this.notSupportLayout = notSupportLayout;
    this.readStatus = readStatus;
    this.messageText = messageText;
    this.chatTime = chatTime;
  }

  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  public abstract void setFirstOfGroup(boolean firstOfGroup);

  public boolean getFirstOfGroup() {
    return mFirstOfGroup;
  }

  public abstract void setMessageStyle(@Nullable ChatMessageStyle messageStyle);

  @Nullable
  public ChatMessageStyle getMessageStyle() {
    return mMessageStyle;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, so callers
   * need not supply one.
   */
  @NonNull
  public static ChatDialogSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatDialogSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatDialogSelfBinding>inflateInternal(inflater, R.layout.chat_dialog_self, root, attachToRoot, component);
  }
}
