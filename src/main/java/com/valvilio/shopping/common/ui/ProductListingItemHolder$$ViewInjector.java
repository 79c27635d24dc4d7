/*
 * Binds the views of a product list item into a ProductListingItemHolder and later releases them.
 * inject looks each view up in source by a numeric id, casts it to the holder field's type and
 * stores it. reset sets every one of those 23 fields back to null. The holder's constructor
 * reaches inject through ButterKnife.inject, so the fields are filled once construction returns.
 */
package com.valvilio.shopping.common.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;

public class ProductListingItemHolder$$ViewInjector<T extends ProductListingItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Each cast throws ClassCastException if the view found under that id is not of the field's
    // type. This first lookup passes only the id, while every later one also passes a string
    // naming the target field.
    target.itemImage = (FadeInNetworkImageView) ButterKnife.Finder.a((View) finder.a(source, 2131689999));
    target.itemNativeImage = (ImageView) ButterKnife.Finder.a((View) finder.a(source, 2131689998, "field 'itemNativeImage'"));
    target.onSaleSticker = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131690001, "field 'onSaleSticker'"));
    target.soldOutSticker = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689903, "field 'soldOutSticker'"));
    target.japanSpecificCampaignSticker = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131690000, "field 'japanSpecificCampaignSticker'"));
    target.itemTitle = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131690008, "field 'itemTitle'"));
    // titleBox, pointsSection and buttonAddToCartContainer are plain View fields. Their lookups
    // are cast straight to View without the outer ButterKnife.Finder.a call used for the typed
    // fields.
    target.titleBox = (View) finder.a(source, 2131690007, "field 'titleBox'");
    target.adultLabel = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131690006, "field 'adultLabel'"));
    target.itemListedPrice = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131690009, "field 'itemListedPrice'"));
    target.itemPrice = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131690010, "field 'itemPrice'"));
    // The id here is the same one the shopName lookup in
    // ProductListingShopHeaderViewHolder$$ViewInjector uses.
    target.shopName = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689839, "field 'shopName'"));
    target.shopButton = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, 2131690014, "field 'shopButton'"));
    target.errorMessage = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131690002, "field 'errorMessage'"));
    target.infoSection = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, 2131690005, "field 'infoSection'"));
    target.deleteSection = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, 2131690003, "field 'deleteSection'"));
    target.ratingBar = (RatingBar) ButterKnife.Finder.a((View) finder.a(source, 2131689847, "field 'ratingBar'"));
    target.ratingCount = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689848, "field 'ratingCount'"));
    target.pointsLabel = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131690013, "field 'pointsLabel'"));
    target.pointsSection = (View) finder.a(source, 2131690011, "field 'pointsSection'");
    target.pointsMultiplier = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131690012, "field 'pointsMultiplier'"));
    target.variantOptions = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689900, "field 'variantOptions'"));
    target.buttonAddToCartContainer = (View) finder.a(source, 2131690015, "field 'buttonAddToCartContainer'");
    target.buttonAddToCart = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689735, "field 'buttonAddToCart'"));
  }
  @Override public void reset(T target) {
    // The fields are cleared in the same order inject set them, so afterwards the holder keeps
    // none of the item's views reachable.
    target.itemImage = null;
    target.itemNativeImage = null;
    target.onSaleSticker = null;
    target.soldOutSticker = null;
    target.japanSpecificCampaignSticker = null;
    target.itemTitle = null;
    target.titleBox = null;
    target.adultLabel = null;
    target.itemListedPrice = null;
    target.itemPrice = null;
    target.shopName = null;
    target.shopButton = null;
    target.errorMessage = null;
    target.infoSection = null;
    target.deleteSection = null;
    target.ratingBar = null;
    target.ratingCount = null;
    target.pointsLabel = null;
    target.pointsSection = null;
    target.pointsMultiplier = null;
    target.variantOptions = null;
    target.buttonAddToCartContainer = null;
    target.buttonAddToCart = null;
  }
}
