/*
 * Binds a ShopTopFragment's tile list and swipe-refresh container from its root view by resource
 * id. unbind() nulls both fields once and throws if it is called again.
 */
package com.valvilio.shopping.shop;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

public class ShopTopFragment_ViewBinding implements Unbinder {
  public ShopTopFragment target;

  @UiThread
  public ShopTopFragment_ViewBinding(ShopTopFragment target, View source) {
    this.target = target;

    target.tileList = Utils.findRequiredViewAsType(source, R.id.tile_list, "field 'tileList'", ExpandableListView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", RakutenSwipeRefreshLayout.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this method, so that these two
   * fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileList = null;
    target.mSwipeLayout = null;
  }
}
