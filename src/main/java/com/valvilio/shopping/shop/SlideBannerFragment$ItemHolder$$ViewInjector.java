/*
 * Binds the banner image and its container for SlideBannerFragment.ItemHolder, and nulls both
 * again in reset.
 */
package com.valvilio.shopping.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;

public class SlideBannerFragment$ItemHolder$$ViewInjector<T extends SlideBannerFragment.ItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.image = (FadeInNetworkImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.image, "field 'image'"));
    // The container is kept as a plain View, cast directly from the lookup.
    target.container = (View) finder.a(source, R.id.container, "field 'container'");
  }

  @Override public void reset(T target) {
    target.image = null;
    target.container = null;
  }
}
