/*
 * Returns the LinearLayout assigned to the public rootView field, giving ViewBinding its root,
 * after callers set it.
 */
package com.valvilio.shopping.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemOssBinding implements ViewBinding {

  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
