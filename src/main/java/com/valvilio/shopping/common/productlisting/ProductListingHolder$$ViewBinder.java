package com.valvilio.shopping.common.productlisting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;

/**
 * Fills and clears a ProductListingHolder's widget fields for ButterKnife's ViewBinder contract.
 * bind assigns each field from the finder call for its resource id in the source view, cast to the
 * field's widget type, and unbind sets every one of those fields back to null.
 * ProductListingHolder's constructor triggers binding through ButterKnife.bind.
 */
public class ProductListingHolder$$ViewBinder<T extends com.valvilio.shopping.common.productlisting.ProductListingHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A few lookups, such as this one, pass no field label string; most pass one.
    target.itemImage = (FadeInNetworkImageView) ButterKnife.Finder.a((View) finder.a(source, 2131689708));
    target.itemNativeImage = (ImageView) ButterKnife.Finder.a((View) finder.a(source, 2131689707, "field 'itemNativeImage'"));
    target.onSaleSticker = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689711, "field 'onSaleSticker'"));
    target.bogoSticker = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689710, "field 'bogoSticker'"));
    target.soldOutSticker = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689712, "field 'soldOutSticker'"));
    // The label text here differs from the field name; the field is japanCampaignSticker.
    target.japanCampaignSticker = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689709, "field 'japanSpecificCampaignSticker'"));
    target.itemTitle = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689717, "field 'itemTitle'"));
    target.adultLabel = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689716, "field 'adultLabel'"));
    target.itemListedPrice = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689719, "field 'itemListedPrice'"));
    target.itemPrice = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689720, "field 'itemPrice'"));
    target.shopName = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689940, "field 'shopName'"));
    target.shopButton = (RelativeLayout) ButterKnife.Finder.a((View) finder.a(source, 2131690129, "field 'shopButton'"));
    target.errorMessage = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689714, "field 'errorMessage'"));
    target.infoSection = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, 2131689715, "field 'infoSection'"));
    target.removeButton = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, 2131690127));
    target.ratingBar = (RatingBar) ButterKnife.Finder.a((View) finder.a(source, 2131689726, "field 'ratingBar'"));
    target.ratingCount = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689727, "field 'ratingCount'"));
    target.pointsLabel = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689724, "field 'pointsLabel'"));
    // This and the add-to-cart container are assigned straight from the finder call as plain View,
    // without the wrapper used for the other fields.
    target.pointsSection = (View) finder.a(source, 2131689721, "field 'pointsSection'");
    target.pointsMultiplier = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689723, "field 'pointsMultiplier'"));
    target.variantOptions = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689718, "field 'variantOptions'"));
    // The label names this field 'buttonAddToCartContainer', not the Java field name.
    target.addToCartContainer = (View) finder.a(source, 2131690131, "field 'buttonAddToCartContainer'");
    target.addToCartButton = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689700, "field 'buttonAddToCart'"));
    target.overlayContainer = (FrameLayout) ButterKnife.Finder.a((View) finder.a(source, 2131690132));
    target.overlayImage = (ImageView) ButterKnife.Finder.a((View) finder.a(source, 2131690133));
    target.overlayText = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131690134));
  }

  /**
   * Nulling every field drops the holder's references to the views; the holder must be bound again
   * before use.
   */
  @Override public void unbind(T target) {
    target.itemImage = null;
    target.itemNativeImage = null;
    target.onSaleSticker = null;
    target.bogoSticker = null;
    target.soldOutSticker = null;
    target.japanCampaignSticker = null;
    target.itemTitle = null;
    target.adultLabel = null;
    target.itemListedPrice = null;
    target.itemPrice = null;
    target.shopName = null;
    target.shopButton = null;
    target.errorMessage = null;
    target.infoSection = null;
    target.removeButton = null;
    target.ratingBar = null;
    target.ratingCount = null;
    target.pointsLabel = null;
    target.pointsSection = null;
    target.pointsMultiplier = null;
    target.variantOptions = null;
    target.addToCartContainer = null;
    target.addToCartButton = null;
    target.overlayContainer = null;
    target.overlayImage = null;
    target.overlayText = null;
  }
}
