/*
 * Binds the shop header's three views into a ProductListingShopHeaderViewHolder. inject fills
 * marginForSearch, shopName and shopIcon from source by numeric id, and reset nulls the same three
 * fields.
 */
package com.valvilio.shopping.common.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ProductListingShopHeaderViewHolder$$ViewInjector<T extends ProductListingShopHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // marginForSearch is a plain View, so its lookup is cast directly without the outer
    // ButterKnife.Finder.a call.
    target.marginForSearch = (View) finder.a(source, 2131690093, "field 'marginForSearch'");
    target.shopName = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689839, "field 'shopName'"));
    target.shopIcon = (ImageView) ButterKnife.Finder.a((View) finder.a(source, 2131690096, "field 'shopIcon'"));
  }
  @Override public void reset(T target) {
    target.marginForSearch = null;
    target.shopName = null;
    target.shopIcon = null;
  }
}
