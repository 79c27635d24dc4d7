/*
 * Binds the four header widgets of ShopHeaderTileFactory.Holder from a view source and clears them
 * again. Holder's constructor calls ButterKnife.inject, which delegates to inject here; reset is
 * the matching teardown.
 */
package com.valvilio.shopping.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;

public class ShopHeaderTileFactory$Holder$$ViewInjector<T extends ShopHeaderTileFactory.Holder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup passes a resource id and a label naming the target field. The result is cast to
    // that field's widget type, so a layout holding a different view class at one of these ids
    // fails with a ClassCastException.
    target.shopName = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.shop_name, "field 'shopName'"));
    target.shopIconInfo = (ImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.shop_icon_info, "field 'shopIconInfo'"));
    target.shopLogo = (FadeInNetworkImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.shop_logo, "field 'shopLogo'"));
    target.shopLogoPlaceHolder = (ImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.shop_logo_place_holder, "field 'shopLogoPlaceHolder'"));
  }

  /**
   * Nulls every field that inject set, so the holder keeps no references to the views.
   */
  @Override public void reset(T target) {
    target.shopName = null;
    target.shopIconInfo = null;
    target.shopLogo = null;
    target.shopLogoPlaceHolder = null;
  }
}
