/*
 * Sets ShopProductsActivity's grid and swipe-refresh fields from a source view by resource ID and
 * clears them on unbind. onCreate calls ButterKnife.bind(this) after setContentView, so both views
 * exist when they are looked up.
 */
package com.valvilio.shopping.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.valvilio.shopping.common.ui.widget.CustomGridView;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;

public class ShopProductsActivity$$ViewBinder<T extends ShopProductsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T shopProductsActivity, Object source) {
        shopProductsActivity.mGridView = (CustomGridView) ButterKnife.Finder.a((View) finder.a(source, 2131689656, "field 'mGridView'"));
        shopProductsActivity.mSwipeLayout = (CustomSwipeRefreshLayout) ButterKnife.Finder.a((View) finder.a(source, 2131689637, "field 'mSwipeLayout'"));
    }

    @Override
    public void unbind(T shopProductsActivity) {
        // After unbind both fields are null, and the activity must not touch them again.
        shopProductsActivity.mGridView = null;
        shopProductsActivity.mSwipeLayout = null;
    }
}
