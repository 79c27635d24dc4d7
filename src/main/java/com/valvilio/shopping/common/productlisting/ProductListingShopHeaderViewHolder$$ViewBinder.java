/*
 * Fills a ProductListingShopHeaderViewHolder's three fields from the finder call for each resource
 * id, cast to the field's type. unbind sets all three back to null. Binding is triggered by
 * ButterKnife.bind in the holder's constructor.
 */
package com.valvilio.shopping.common.productlisting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ProductListingShopHeaderViewHolder$$ViewBinder<T extends com.valvilio.shopping.common.productlisting.ProductListingShopHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.marginForSearch = (View) finder.a(source, 2131690228, "field 'marginForSearch'");
    target.shopName = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689940, "field 'shopName'"));
    target.shopIcon = (ImageView) ButterKnife.Finder.a((View) finder.a(source, 2131690130, "field 'shopIcon'"));
  }

  @Override public void unbind(T target) {
    target.marginForSearch = null;
    target.shopName = null;
    target.shopIcon = null;
  }
}
