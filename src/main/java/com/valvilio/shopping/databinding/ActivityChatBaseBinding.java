/*
 * View binding whose root is the custom swipe-refresh layout; getRoot returns the public
 * swipeRefreshLayout field, so the refresh container is itself the root.
 */
package com.valvilio.shopping.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

public final class ActivityChatBaseBinding implements ViewBinding {

  @NonNull
  public RakutenSwipeRefreshLayout swipeRefreshLayout;

  @Override
  @NonNull
  public RakutenSwipeRefreshLayout getRoot() {
    return swipeRefreshLayout;
  }
}
