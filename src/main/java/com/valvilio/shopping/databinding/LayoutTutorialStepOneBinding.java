/*
 * Wraps the first tutorial step's constraint layout root and returns it from getRoot. Callers
 * assign the public rootView field directly.
 */
package com.valvilio.shopping.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutTutorialStepOneBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
