/*
 * Holds direct references to the views of the notification list layout, whose root is a
 * swipe-refresh container wrapping a ComposeView. Callers use inflate to build the view tree or
 * bind to wrap an existing one, and both paths end in bind. bind looks up the ComposeView by ID
 * and reuses the root itself as the refresh layout, so rootView and refreshLayout point to the
 * same object.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.swiperefresh.ConditionSwipeRefreshLayout;

public final class FragmentNotificationListWithComposeBinding implements ViewBinding {
  @NonNull
  public final ConditionSwipeRefreshLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConditionSwipeRefreshLayout refreshLayout;

  public FragmentNotificationListWithComposeBinding(
      @NonNull final ConditionSwipeRefreshLayout rootView, @NonNull final ComposeView composeView,
      @NonNull final ConditionSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConditionSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationListWithComposeBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationListWithComposeBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflates without attaching so the returned view is always the layout root, not the parent,
    // while the parent still supplies layout parameters; attaching is then done by hand.
    final View root = inflater.inflate(R.layout.fragment_notification_list_with_compose, parent, 
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationListWithComposeBinding bind(@NonNull final View rootView) {
    int id;
    // The labeled block lets a missing view jump to the error path below, with id still holding
    // the ID that failed.
    missingId: {
      id = R.id.compose_view;
      final ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root must itself be a ConditionSwipeRefreshLayout; any other root type fails this cast
      // with a ClassCastException.
      final ConditionSwipeRefreshLayout refreshLayout = (ConditionSwipeRefreshLayout) rootView;

      return new FragmentNotificationListWithComposeBinding((ConditionSwipeRefreshLayout) rootView,
          composeView, refreshLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
