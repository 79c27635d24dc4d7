/*
 * Wraps an inflated activity layout whose root is a swipe-refresh layout holding a FrameLayout
 * with id container. Either inflate overload inflates the layout and passes the root to bind. bind
 * finds container, reuses the root as refreshLayout and builds the binding.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

public final class ActivityMyRakutenBinding implements ViewBinding {

  @NonNull
  public final RakutenSwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RakutenSwipeRefreshLayout refreshLayout;

  public ActivityMyRakutenBinding(@NonNull RakutenSwipeRefreshLayout rootView,
      @NonNull FrameLayout container, @NonNull RakutenSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.container = container;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RakutenSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRakutenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false creates the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRakutenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_rakuten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRakutenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so rootView and refreshLayout hold the same object.
      RakutenSwipeRefreshLayout refreshLayout = (RakutenSwipeRefreshLayout) rootView;

      return new ActivityMyRakutenBinding((RakutenSwipeRefreshLayout) rootView, container,
          refreshLayout);
    }
    // Reached only when break leaves the labelled block; id still holds the lookup that failed,
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
