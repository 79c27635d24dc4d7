/*
 * Returns the public rootView field, a swipe-refresh layout, from getRoot to satisfy ViewBinding,
 * so callers must assign that field first.
 */
package com.valvilio.shopping.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

public final class ActivityLoginBinding implements ViewBinding {

  @NonNull
  public RakutenSwipeRefreshLayout rootView;

  @Override
  @NonNull
  public RakutenSwipeRefreshLayout getRoot() {
    return rootView;
  }

}
