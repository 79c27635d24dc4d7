/*
 * Declares the binding handle for the chat_list_item layout. It holds public final references to
 * the card, avatar image, badge, two spacers, guideline, barrier, status icon and four text views,
 * plus one bindable item view model. A subclass supplies the inflated views through the
 * constructor and implements setItemViewModel; getItemViewModel only returns the stored field.
 * Rows are created through the static inflate methods, which inflate R.layout.chat_list_item.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.chat.list.ChatListItemViewModel;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;

public abstract class ChatListItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final FadeInNetworkImageView avatarImage;

  @NonNull
  public final AppCompatTextView newBadge;

  @NonNull
  public final Space spacer;

  @NonNull
  public final Space spacerEnd;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView timeText;

  /**
   * Holds the model most recently passed to setItemViewModel; it is null before the first call.
   */
  @Bindable
  public ChatListItemViewModel mItemViewModel;

  /**
   * The argument order differs from the field declaration order, so callers must pass views in
   * constructor order. For example, statusIcon comes fifth and rootLayout sixth, while guideline
   * and barrier come after statusText.
   */
  public ChatListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardContainer, FadeInNetworkImageView avatarImage, AppCompatTextView newBadge,
      Space spacer, ImageView statusIcon, ConstraintLayout rootLayout, TextView statusText,
      Guideline guideline, Barrier barrier, TextView previewText, TextView timeText,
      TextView titleText, Space spacerEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.avatarImage = avatarImage;
    this.newBadge = newBadge;
    this.spacer = spacer;
    this.statusIcon = statusIcon;
    this.rootLayout = rootLayout;
    this.statusText = statusText;
    this.guideline = guideline;
    this.barrier = barrier;
    this.previewText = previewText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.spacerEnd = spacerEnd;
  }

  public abstract void setItemViewModel(@Nullable ChatListItemViewModel itemViewModel);

  @Nullable
  public ChatListItemViewModel getItemViewModel() {
    return mItemViewModel;
  }

  /**
   * Uses DataBindingUtil's default component. The four-argument overload is marked deprecated but
   * is the one that actually inflates.
   */
  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatListItemBinding>inflateInternal(inflater, R.layout.chat_list_item, root, attachToRoot, component);
  }
}
