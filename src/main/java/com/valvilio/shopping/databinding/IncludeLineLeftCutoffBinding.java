/*
 * Binding with no child views: it keeps the layout's root and hands it back through getRoot.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeLineLeftCutoffBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public IncludeLineLeftCutoffBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLineLeftCutoffBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException naming rootView, since @NonNull is
    // not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeLineLeftCutoffBinding(rootView);
  }
}
