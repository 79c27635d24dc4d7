/*
 * Holds non-null references to the views of a dialog layout: an app bar, a toolbar, a title, a
 * close image, an overlay, an icon, a message and two buttons. The constructor passes the binding
 * component, root and local field count to ViewDataBinding and stores each view it is given. No
 * bindable variables are declared.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentRestrictionVerificationDlgBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order does not follow the field order: closeImage comes before the buttons, and
   * titleText comes after iconImage. The subclass passes views by position, so any reordering here
   * must be matched in its bindings indices.
   */
  public FragmentRestrictionVerificationDlgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, View overlayView, ImageView closeImage,
      Button positiveButton, Button negativeButton, TextView messageText, ImageView iconImage,
      TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.overlayView = overlayView;
    this.closeImage = closeImage;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.messageText = messageText;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
