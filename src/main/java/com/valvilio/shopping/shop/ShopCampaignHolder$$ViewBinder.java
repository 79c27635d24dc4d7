/*
 * Fills the view fields of a ShopCampaignHolder from a row view and clears them again, serving as
 * the binder ButterKnife uses for that holder. bind assigns each of the 21 fields from a finder
 * lookup of one resource id, cast to that field's widget type, and unbind sets the same 21 fields
 * back to null. Field names and ids here must stay in step with ShopCampaignHolder and R, because
 * renaming either breaks this class.
 */
package com.valvilio.shopping.shop;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.BundleProductQuantityView;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;

public class ShopCampaignHolder$$ViewBinder<T extends ShopCampaignHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to ButterKnife.bind, and every lookup goes through finder with
   * that source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The image lookup passes no field description, unlike every other lookup in this method.
    target.image = (FadeInNetworkImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.item_image));
    target.itemNativeImage = (ImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.item_native_image, "field 'itemNativeImage'"));
    target.onSaleSticker = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.on_sale_sticker, "field 'onSaleSticker'"));
    target.unavailableSticker = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.unavailable_sticker, "field 'unavailableSticker'"));
    target.bogoSticker = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.bogo_sticker, "field 'bogoSticker'"));
    target.soldOutSticker = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.sold_out_sticker, "field 'soldOutSticker'"));
    target.japanSpecificCampaignSticker = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.japan_specific_campaign_sticker, "field 'japanSpecificCampaignSticker'"));
    target.itemTitle = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.item_title, "field 'itemTitle'"));
    target.itemListedPrice = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.item_listed_price, "field 'itemListedPrice'"));
    target.itemPrice = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.item_price, "field 'itemPrice'"));
    target.errorMessage = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.error_message, "field 'errorMessage'"));
    target.infoSection = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.info_section, "field 'infoSection'"));
    target.ratingBar = (RatingBar) ButterKnife.Finder.a((View) finder.a(source, R.id.rating_bar, "field 'ratingBar'"));
    target.ratingCount = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.rating_count, "field 'ratingCount'"));
    target.pointsLabel = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.item_points_label, "field 'pointsLabel'"));
    // pointsSection is a plain View, so this lookup skips the outer Finder call and only casts.
    target.pointsSection = (View) finder.a(source, R.id.item_points_section, "field 'pointsSection'");
    target.pointsMultiplier = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.item_points_bonus, "field 'pointsMultiplier'"));
    target.bundleProductQuantityView = (BundleProductQuantityView) ButterKnife.Finder.a((View) finder.a(source, R.id.bundle_product_quantity_view, "field 'bundleProductQuantityView'"));
    target.minusButton = (ImageButton) ButterKnife.Finder.a((View) finder.a(source, R.id.minus_button, "field 'minusButton'"));
    target.plusButton = (ImageButton) ButterKnife.Finder.a((View) finder.a(source, R.id.plus_button, "field 'plusButton'"));
    target.quantityValue = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.quantity_value, "field 'quantityValue'"));
  }

  /**
   * Clears exactly the fields bind assigned, so a holder cleared this way must be bound again
   * before its views are used.
   */
  @Override public void unbind(final T target) {
    target.image = null;
    target.itemNativeImage = null;
    target.onSaleSticker = null;
    target.unavailableSticker = null;
    target.bogoSticker = null;
    target.soldOutSticker = null;
    target.japanSpecificCampaignSticker = null;
    target.itemTitle = null;
    target.itemListedPrice = null;
    target.itemPrice = null;
    target.errorMessage = null;
    target.infoSection = null;
    target.ratingBar = null;
    target.ratingCount = null;
    target.pointsLabel = null;
    target.pointsSection = null;
    target.pointsMultiplier = null;
    target.bundleProductQuantityView = null;
    target.minusButton = null;
    target.plusButton = null;
    target.quantityValue = null;
  }
}
