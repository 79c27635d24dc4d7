/*
 * Binds ShopCampaignListFragment's list field to the view with the platform id android.R.id.list
 * and mSwipeLayout to shop_campaigns_list_layout through ButterKnife's finder; unbind sets both
 * fields back to null.
 */
package com.valvilio.shopping.shop;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;

public class ShopCampaignListFragment$$ViewBinder<T extends ShopCampaignListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.list = (ListView) ButterKnife.Finder.a((View) finder.a(source, android.R.id.list, "field 'list'"));
    target.mSwipeLayout = (CustomSwipeRefreshLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.shop_campaigns_list_layout, "field 'mSwipeLayout'"));
  }

  @Override public void unbind(final T target) {
    target.list = null;
    target.mSwipeLayout = null;
  }
}
