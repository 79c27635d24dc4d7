/*
 * Declares the user-menu screen's binding surface: fixed references to the header, action button,
 * texts, avatar and containers, plus a bindable click handler. The subclass implements
 * setClickEventListener and routes each tappable view's click to a method on that handler.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.appsettings.UserFragment;

public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  /**
   * Read at click time rather than at bind time, so replacing it changes where later clicks go;
   * null makes clicks do nothing.
   */
  @Bindable
  public UserFragment mClickEventListener;

  /**
   * Parameter order differs from field order; each argument is assigned by name, so callers must
   * match this signature, not the field list.
   */
  public FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextView titleText, LinearLayout contentLayout,
      ConstraintLayout rootLayout, TextView subtitleText, RelativeLayout headerLayout,
      ImageView avatarImage, TextView nameText, TextView emailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.emailText = emailText;
  }

  /**
   * Implementations store the handler in mClickEventListener and announce the change.
   */
  public abstract void setClickEventListener(@Nullable UserFragment clickEventListener);

  @Nullable
  public UserFragment getClickEventListener() {
    return mClickEventListener;
  }
}
