/*
 * Abstract data binding for the campaign grid layout. It keeps final references to a FrameLayout
 * container and a swipe-refresh layout, both supplied by the subclass, and declares no bindable
 * variables.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

public abstract class CampaignActivityGridLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RakutenSwipeRefreshLayout swipeRefresh;

  public CampaignActivityGridLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, RakutenSwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.swipeRefresh = swipeRefresh;
  }
}
