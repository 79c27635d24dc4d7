/*
 * View binding whose root is a LinearLayout; getRoot returns the public browsingHistoryRootLayout
 * field as it stands, with no copying or lookup.
 */
package com.valvilio.shopping.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBrowsingHistoryBinding implements ViewBinding {

  @NonNull
  public LinearLayout browsingHistoryRootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return browsingHistoryRootLayout;
  }
}
