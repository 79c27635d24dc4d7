/*
 * Holds a RelativeLayout root in a public field and returns it from getRoot for ViewBinding, once
 * it is set.
 */
package com.valvilio.shopping.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeMemberSignBinding implements ViewBinding {

  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
