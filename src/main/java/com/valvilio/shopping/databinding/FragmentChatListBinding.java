/*
 * Declares the binding for the chat list layout. Six views come in through the constructor and
 * stay in final fields, and a ChatListViewModel sits in the bindable mViewModel field.
 * setViewModel is left abstract, so a concrete subclass stores the model and updates the views.
 * The inflate methods create a binding by inflating fragment_chat_list.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.chat.list.ChatListViewModel;
import com.valvilio.shopping.R;

public abstract class FragmentChatListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Group chatGroup;

  @NonNull
  public final TextView emptyMessageText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView statusText;

  /**
   * Written only by the subclass's setViewModel. getViewModel returns it, or null until a model
   * has been set.
   */
  @Bindable
  public ChatListViewModel mViewModel;

  public FragmentChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ImageView imageView, Group chatGroup, TextView emptyMessageText,
      TextView footerText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.chatGroup = chatGroup;
    this.emptyMessageText = emptyMessageText;
    this.footerText = footerText;
    this.statusText = statusText;
  }

  public abstract void setViewModel(@Nullable ChatListViewModel viewModel);

  @Nullable
  public ChatListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one. The result is whichever
    // binding the data binding library creates for fragment_chat_list.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatListBinding>inflateInternal(inflater, R.layout.fragment_chat_list, root, attachToRoot, component);
  }
}
