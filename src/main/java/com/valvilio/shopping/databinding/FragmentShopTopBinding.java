/*
 * Declares the shop-top screen's binding surface: fixed references to the drawer, coordinator, app
 * bar, list and swipe-refresh views, plus a bindable view-model slot. The subclass supplies
 * setViewModel, which stores the model and schedules a rebind; getViewModel only reads back the
 * stored field.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;
import com.valvilio.shopping.shop.ShopTopViewModel;

public abstract class FragmentShopTopBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ExpandableListView list;

  @NonNull
  public final RakutenSwipeRefreshLayout swipeRefresh;

  /**
   * Null until setViewModel runs; the subclass writes it and then pushes it into the included tab
   * layout on the next binding pass.
   */
  @Bindable
  public ShopTopViewModel mViewModel;

  public FragmentShopTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinator, DrawerLayout drawer,
      ExpandableListView list, RakutenSwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.drawer = drawer;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Implementations must store the model in mViewModel and mark it dirty so the next
   * executeBindings forwards it.
   */
  public abstract void setViewModel(@Nullable ShopTopViewModel viewModel);

  @Nullable
  public ShopTopViewModel getViewModel() {
    return mViewModel;
  }
}
