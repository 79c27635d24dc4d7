/*
 * Abstract data binding for the ranking variant of the product information block. It has the same
 * seven view fields and bindable model as the non-ranking information binding. A concrete subclass
 * supplies the setter that stores the model and refreshes the views, while the getter returns the
 * stored field.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel;
import com.valvilio.shopping.search.ItemListPriceTextView;
import com.valvilio.shopping.search.ProductListingPointView;

public abstract class IncludeRankingProductListingInformationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ItemListPriceTextView priceView;

  @NonNull
  public final ProductListingPointView pointView;

  @NonNull
  public final TextView itemPriceText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingCountText;

  @NonNull
  public final TextView itemNameText;

  @Bindable
  public ProductListingItemViewModel productItemViewModel;

  /**
   * The title text and rating layout arrive as arguments but are not kept, and the other seven
   * views are stored in the order they are passed.
   */
  public IncludeRankingProductListingInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, LinearLayout container,
      ItemListPriceTextView priceView, ProductListingPointView pointView, TextView itemPriceText,
      RatingBar ratingBar, TextView ratingCountText, RelativeLayout ratingLayout,
      TextView itemNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.priceView = priceView;
    this.pointView = pointView;
    this.itemPriceText = itemPriceText;
    this.ratingBar = ratingBar;
    this.ratingCountText = ratingCountText;
    this.itemNameText = itemNameText;
  }

  public abstract void setProductItemViewModel(
      @Nullable ProductListingItemViewModel productItemViewModel);

  @Nullable
  public ProductListingItemViewModel getProductItemViewModel() {
    return productItemViewModel;
  }
}
