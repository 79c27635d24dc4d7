/*
 * Fills MarketplaceAdapter.Holder's checkmark, logo, name and shop-text fields from the row view
 * passed as source, and unbind sets all four back to null. Holder's private constructor reaches
 * this through ButterKnife.bind once for each newly inflated row.
 */
package com.valvilio.shopping.appsettings;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MarketplaceAdapter$Holder$$ViewBinder<T extends MarketplaceAdapter.Holder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.localCheckmark = Finder.a((View) finder.a(source, 2131690171, "field 'localCheckmark'"));
    target.localMarketLogo = Finder.a((View) finder.a(source, 2131690173, "field 'localMarketLogo'"));
    target.localMarketName = Finder.a((View) finder.a(source, 2131690172, "field 'localMarketName'"));
    target.localMarketShopText = Finder.a((View) finder.a(source, 2131690174, "field 'localMarketShopText'"));
  }

  @Override
  public void unbind(T target) {
    target.localCheckmark = null;
    target.localMarketLogo = null;
    target.localMarketName = null;
    target.localMarketShopText = null;
  }
}
