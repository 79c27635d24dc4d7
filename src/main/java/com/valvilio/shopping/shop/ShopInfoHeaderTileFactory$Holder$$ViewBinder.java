/*
 * Fills the six view fields of a ShopInfoHeaderTileFactory.Holder from a source view and clears
 * them again. The Holder constructor calls ButterKnife.bind, which reaches this binder through the
 * ViewBinder interface. unbind later drops every reference the binding set.
 */
package com.valvilio.shopping.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;
import com.valvilio.shopping.common.ui.widget.ReviewCountView;

public class ShopInfoHeaderTileFactory$Holder$$ViewBinder<T extends ShopInfoHeaderTileFactory.Holder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        // Each cast fixes the widget type the tile code expects, so the layout must have a view of
        // that exact type under each ID or the cast throws ClassCastException.
        holder.shopName = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689940, "field 'shopName'"));
        holder.shopLogo = (FadeInNetworkImageView) ButterKnife.Finder.a((View) finder.a(source, 2131690264, "field 'shopLogo'"));
        holder.shopStaticIcon = (ImageView) ButterKnife.Finder.a((View) finder.a(source, 2131690265, "field 'shopStaticIcon'"));
        holder.ratingLayout = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, 2131690266, "field 'ratingLayout'"));
        holder.ratingBar = (RatingBar) ButterKnife.Finder.a((View) finder.a(source, 2131690241, "field 'ratingBar'"));
        holder.ratingCount = (ReviewCountView) ButterKnife.Finder.a((View) finder.a(source, 2131690242, "field 'ratingCount'"));
    }

    @Override
    public void unbind(T holder) {
        // After unbind every field is null, so the holder no longer keeps its views reachable and
        // any later use of a field fails with a null reference.
        holder.shopName = null;
        holder.shopLogo = null;
        holder.shopStaticIcon = null;
        holder.ratingLayout = null;
        holder.ratingBar = null;
        holder.ratingCount = null;
    }
}
