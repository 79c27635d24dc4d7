/*
 * Exposes a `FrameLayout` root through the `ViewBinding` contract; `rootView` is public and not
 * final, so callers can assign it.
 */
package com.valvilio.shopping.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AddOnSubItemListingActivityBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
