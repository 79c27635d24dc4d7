/*
 * Binds the banner item holder's image and container fields to the views with ids
 * featured_item_image and featured_item_container in the given source.
 */
package com.valvilio.shopping.home;

import android.view.View;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.network.CustomNetworkImageView;

public class FeaturedBUItemFragment$ItemHolder$$ViewInjector<T extends FeaturedBUItemFragment.ItemHolder>
        implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.image = (CustomNetworkImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.featured_item_image, "field 'image'"));
        target.container = (View) finder.a(source, R.id.featured_item_container, "field 'container'");
    }

    /**
     * Clears both bindings so the holder no longer holds references to the views.
     */
    @Override public void reset(T target) {
        target.image = null;
        target.container = null;
    }
}
