/*
 * getRoot returns the plain View kept in the public rootView field, so callers must assign it
 * first.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeLoginPanelBinding implements ViewBinding {

  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
