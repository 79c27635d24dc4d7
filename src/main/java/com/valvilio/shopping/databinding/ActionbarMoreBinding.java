/*
 * View binding for a layout whose root is a FrameLayout; getRoot returns the public moreRootLayout
 * field as it currently stands.
 */
package com.valvilio.shopping.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActionbarMoreBinding implements ViewBinding {

  @NonNull
  public FrameLayout moreRootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return moreRootLayout;
  }
}
