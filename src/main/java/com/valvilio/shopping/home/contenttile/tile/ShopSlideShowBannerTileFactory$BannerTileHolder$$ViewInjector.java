/*
 * ButterKnife injector for BannerTileHolder: inject finds the required pager and indicator views
 * in the source and assigns them to the holder's fields, and reset sets both fields back to null.
 */
package com.valvilio.shopping.home.contenttile.tile;

import android.view.View;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.home.contenttile.tile.promobanner.PromoBannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class ShopSlideShowBannerTileFactory$BannerTileHolder$$ViewInjector<T extends ShopSlideShowBannerTileFactory.BannerTileHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (PromoBannerViewPager) ButterKnife.Finder.a(view);
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) ButterKnife.Finder.a(view);
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
