/*
 * Binds the two fields of ShopSummaryTileFactory.Holder, the description heading and its WebView,
 * and clears them in reset.
 */
package com.valvilio.shopping.shop;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class ShopSummaryTileFactory$Holder$$ViewInjector<T extends ShopSummaryTileFactory.Holder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // The heading stays a plain View, so its lookup result is cast directly without the extra
    // wrapping call used for the WebView.
    target.shopDescriptionHeading = (View) finder.a(source, R.id.shop_description_heading, "field 'shopDescriptionHeading'");
    target.shopDescription = (WebView) ButterKnife.Finder.a((View) finder.a(source, R.id.shop_description, "field 'shopDescription'"));
  }

  @Override public void reset(T target) {
    target.shopDescriptionHeading = null;
    target.shopDescription = null;
  }
}
