/*
 * Wraps the loading layout's root view and returns it from getRoot. rootView is public and
 * non-final, so callers assign it directly.
 */
package com.valvilio.shopping.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvilio.shopping.category.ui.RakutenLoadingLayout;

public final class LayoutRakutenLoadingBinding implements ViewBinding {
  @NonNull
  public RakutenLoadingLayout rootView;

  @NonNull
  @Override
  public RakutenLoadingLayout getRoot() {
    return rootView;
  }
}
