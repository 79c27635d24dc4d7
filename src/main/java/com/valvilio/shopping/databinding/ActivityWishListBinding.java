/*
 * Exposes a `LinearLayout` root through the `ViewBinding` contract; `rootView` is public and not
 * final, so callers can assign it.
 */
package com.valvilio.shopping.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWishListBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
