package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.chat.room.ChatRoomViewModel;

/**
 * Data-binding base for the chat room action bar; the implementation binds the room name, shop
 * hours, member rank and pop-up menu from the chat room view model.
 */
public abstract class ActionbarChatRoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView popUpMenuButton;

  @NonNull
  public final TextView shopResponseTimeText;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final IncludeLineBorderBinding topLineBorder;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayoutCompat shopInfoLayout;

  @NonNull
  public final ImageView popUpMenuIcon;

  @NonNull
  public final TextView roomNameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView shopWorkingTimeText;

  @NonNull
  public final IncludeLineBorderBinding bottomLineBorder;

  @Bindable
  public ChatRoomViewModel viewModel;

  public ActionbarChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView popUpMenuButton, TextView shopResponseTimeText, AppCompatImageView backButton, IncludeLineBorderBinding topLineBorder, Barrier barrier, LinearLayoutCompat shopInfoLayout, ImageView popUpMenuIcon, TextView roomNameText, TextView statusText, TextView shopWorkingTimeText, IncludeLineBorderBinding bottomLineBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popUpMenuButton = popUpMenuButton;
    this.shopResponseTimeText = shopResponseTimeText;
    this.backButton = backButton;
    this.topLineBorder = topLineBorder;
    this.barrier = barrier;
    this.shopInfoLayout = shopInfoLayout;
    this.popUpMenuIcon = popUpMenuIcon;
    this.roomNameText = roomNameText;
    this.statusText = statusText;
    this.shopWorkingTimeText = shopWorkingTimeText;
    this.bottomLineBorder = bottomLineBorder;
  }

  public abstract void setViewModel(@Nullable ChatRoomViewModel viewModel);

  @Nullable
  public ChatRoomViewModel getViewModel() {
    return viewModel;
  }
}
