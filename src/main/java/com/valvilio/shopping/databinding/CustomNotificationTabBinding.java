package com.valvilio.shopping.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout: <code>custom_notification_tab</code>
 */
public final class CustomNotificationTabBinding implements ViewBinding {
  /**
   * The root view to satisfy {@link ViewBinding}.
   */
  @NonNull
  public ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
