/*
 * View binding whose root is a LinearLayout; getRoot returns the appSettingRootLayout field, which
 * callers can reassign because it is public.
 */
package com.valvilio.shopping.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAppSettingBinding implements ViewBinding {

  @NonNull
  public LinearLayout appSettingRootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return appSettingRootLayout;
  }
}
