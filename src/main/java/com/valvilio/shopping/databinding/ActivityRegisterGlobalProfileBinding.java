/*
 * The root FrameLayout lives in a public field that callers fill, and getRoot returns it for the
 * ViewBinding contract.
 */
package com.valvilio.shopping.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityRegisterGlobalProfileBinding implements ViewBinding {

  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
