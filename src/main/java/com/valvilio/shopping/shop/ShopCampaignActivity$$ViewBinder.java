/*
 * Binds three view fields of a ShopCampaignActivity for ButterKnife. bind looks up each view from
 * the finder and source object, casts it to its widget type and assigns it to gridView,
 * swipeLayout and addBundleToCartButton. unbind sets those same three fields back to null.
 */
package com.valvilio.shopping.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.valvilio.shopping.common.ui.widget.CustomGridView;
import com.valvilio.shopping.common.ui.widget.StickyAddBundleToCartButton;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;

public class ShopCampaignActivity$$ViewBinder<T extends ShopCampaignActivity>
    implements butterknife.ButterKnife.ViewBinder<T>
{

    public ShopCampaignActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T shopcampaignactivity, Object obj)
    {
        shopcampaignactivity.gridView = (CustomGridView)butterknife.ButterKnife.Finder.a((View)finder.a(obj, 0x7f0f00b8, "field 'mGridView'"));
        shopcampaignactivity.swipeLayout = (CustomSwipeRefreshLayout)butterknife.ButterKnife.Finder.a((View)finder.a(obj, 0x7f0f00a5, "field 'mSwipeLayout'"));
        shopcampaignactivity.addBundleToCartButton = (StickyAddBundleToCartButton)butterknife.ButterKnife.Finder.a((View)finder.a(obj, 0x7f0f00e9, "field 'mAddBundleToCartButton'"));
    }

    /**
     * After this runs, the activity's gridView, swipeLayout and addBundleToCartButton are null, so
     * any later use of them must not follow unbinding.
     */
    public void unbind(T t)
    {
        t.gridView = null;
        t.swipeLayout = null;
        t.addBundleToCartButton = null;
    }
}
