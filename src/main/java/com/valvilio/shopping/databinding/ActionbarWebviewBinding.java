/*
 * View binding for a layout rooted at a RelativeLayout; getRoot returns whatever the public
 * webviewRootLayout field currently holds.
 */
package com.valvilio.shopping.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActionbarWebviewBinding implements ViewBinding {

  @NonNull
  public RelativeLayout webviewRootLayout;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return webviewRootLayout;
  }
}
