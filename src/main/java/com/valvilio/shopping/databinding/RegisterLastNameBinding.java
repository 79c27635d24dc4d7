/*
 * The clearable edit text that callers place in the public rootView field is what getRoot returns
 * for ViewBinding.
 */
package com.valvilio.shopping.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvilio.shopping.common.ui.widget.ClearableEditText;

public final class RegisterLastNameBinding implements ViewBinding {

  @NonNull
  public ClearableEditText rootView;

  @Override
  @NonNull
  public ClearableEditText getRoot() {
    return rootView;
  }

}
