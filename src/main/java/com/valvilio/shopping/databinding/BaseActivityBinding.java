/*
 * View binding that exposes a ConstraintLayout root. rootView is not final, and getRoot returns
 * whatever that field currently holds.
 */
package com.valvilio.shopping.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BaseActivityBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
