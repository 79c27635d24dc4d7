/*
 * getRoot returns the TextView stored in the public rootView field, which callers must assign
 * first.
 */
package com.valvilio.shopping.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RecommendationHeaderBinding implements ViewBinding {

  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
