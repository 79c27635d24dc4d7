/*
 * Sets the views of one product cell in a search-result row onto a
 * SearchItemTileFactory.TileCellHolder, and nulls them all on unbind. Each lookup throws if its id
 * is missing under source or the view is not the requested class, so the cell layout must hold all
 * ten ids. Lookups search only the cell's own view, so ids such as title do not clash with the
 * header's.
 */
package com.valvilio.shopping.shop;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.productlisting.ProductListingStatusLabelView;
import com.valvilio.shopping.common.ui.widget.ProductImageView;

public final class SearchItemTileFactory$TileCellHolder_ViewBinding implements Unbinder {
  public SearchItemTileFactory.TileCellHolder target;

  @UiThread
  public SearchItemTileFactory$TileCellHolder_ViewBinding(SearchItemTileFactory.TileCellHolder target,
      View source) {
    this.target = target;

    // Some field names differ from their ids: itemImage comes from R.id.image, itemTitle from
    // R.id.title and itemPrice from R.id.price.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'itemImage'", ProductImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'itemTitle'", TextView.class);
    target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discountPrice, "field 'discountPrice'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'itemPrice'", TextView.class);
    target.bestPriceHint = Utils.findRequiredViewAsType(source, R.id.bestPriceHint, "field 'bestPriceHint'", TextView.class);
    target.productListingStatusLabelView = Utils.findRequiredViewAsType(source, R.id.product_listing_status_label_view, "field 'productListingStatusLabelView'", ProductListingStatusLabelView.class);
    target.itemRatingFiveStarsIcon = Utils.findRequiredViewAsType(source, R.id.rating_five_stars, "field 'itemRatingFiveStarsIcon'", RatingBar.class);
    target.itemRatingFiveStarsCount = Utils.findRequiredViewAsType(source, R.id.rating_five_stars_count, "field 'itemRatingFiveStarsCount'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    // The shop_button view must be a ConstraintLayout, or this cast fails.
    target.shopButton = Utils.findRequiredViewAsType(source, R.id.shop_button, "field 'shopButton'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchItemTileFactory.TileCellHolder target = this.target;
    // Reading and clearing target first makes a repeat unbind throw instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemTitle = null;
    target.discountPrice = null;
    target.itemPrice = null;
    target.bestPriceHint = null;
    target.productListingStatusLabelView = null;
    target.itemRatingFiveStarsIcon = null;
    target.itemRatingFiveStarsCount = null;
    target.shopName = null;
    target.shopButton = null;
  }
}
