/*
 * Base binding for the web view layout. It holds a frame container and a
 * `ConditionSwipeRefreshLayout` as final fields, each set once from views the subclass passes to
 * the constructor.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.valvilio.shopping.common.ui.widget.swiperefresh.ConditionSwipeRefreshLayout;

public abstract class ActivityWebviewBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConditionSwipeRefreshLayout swipeRefresh;

  public ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ConditionSwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.swipeRefresh = swipeRefresh;
  }
}
