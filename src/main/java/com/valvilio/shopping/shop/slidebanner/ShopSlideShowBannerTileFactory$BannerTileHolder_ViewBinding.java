/*
 * Links a BannerTileHolder to its views. The constructor looks up the pager and the indicator
 * container by ID and stores them in the holder, and unbind nulls them again and drops the target.
 */
package com.valvilio.shopping.shop.slidebanner;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;
import com.valvilio.shopping.shop.slidebanner.loopingpager.RollPagerView;

public final class ShopSlideShowBannerTileFactory$BannerTileHolder_ViewBinding implements Unbinder {
  public ShopSlideShowBannerTileFactory.BannerTileHolder target;

  @UiThread
  public ShopSlideShowBannerTileFactory$BannerTileHolder_ViewBinding(
      ShopSlideShowBannerTileFactory.BannerTileHolder target, View source) {
    this.target = target;

    // Throws if no view has this ID or the view found is not of the given type.
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'pagerView'", RollPagerView.class);
    target.indicatorContainer = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'indicatorContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ShopSlideShowBannerTileFactory.BannerTileHolder target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerView = null;
    target.indicatorContainer = null;
  }
}
