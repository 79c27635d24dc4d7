package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for the chat-not-supported screen; it binds no variable.
 */
public abstract class ActivityNotSupportChatBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtBodyMessage;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final View btnDone;

  @NonNull
  public final TextView txtTop;

  public ActivityNotSupportChatBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtBodyMessage, TextView btnCancel, ImageView imgClose, View btnDone, TextView txtTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.btnCancel = btnCancel;
    this.txtBodyMessage = txtBodyMessage;
    this.btnDone = btnDone;
    this.txtTop = txtTop;
  }
}
