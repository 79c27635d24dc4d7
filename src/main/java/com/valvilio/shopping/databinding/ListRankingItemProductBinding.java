/*
 * Declares the views of a ranking product row and the view model they show, and binds an existing
 * view hierarchy to that layout. The constructor takes sixteen views in a fixed order, which the
 * subclass fills from its mapped slots. A caller then sets the ProductListingItemViewModel. The
 * subclass's setter stores it and schedules a rebind that pushes its values into the views.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel;
import com.valvilio.shopping.common.productlisting.RankingListingThumbnailView;
import com.valvilio.shopping.search.ItemListPriceTextView;
import com.valvilio.shopping.search.ProductListingPointView;

public abstract class ListRankingItemProductBinding extends ViewDataBinding {
  
  @NonNull
  public final TextView titleText;
  
  @NonNull
  public final RankingListingThumbnailView thumbnail;
  
  @NonNull
  public final ItemListPriceTextView priceText;
  
  @NonNull
  public final ProductListingPointView pointView;
  
  @NonNull
  public final TextView itemRankPriceText;
  
  @NonNull
  public final RatingBar ratingBar;
  
  @NonNull
  public final TextView ratingCountText;
  
  @NonNull
  public final LinearLayout rankContainer;
  
  @NonNull
  public final TextView itemNameText;
  
  @NonNull
  public final TextView rankText;
  
  @NonNull
  public final ImageView rankImage;
  
  @NonNull
  public final LinearLayout rankingLayout;
  
  @NonNull
  public final LinearLayout rankPriceLayout;
  
  @NonNull
  public final ImageView badgeImage;
  
  @NonNull
  public final TextView shopNameText;
  
  @NonNull
  public final ConstraintLayout itemLayout;
  
  @Bindable
  public ProductListingItemViewModel mProductItemViewModel;
  
  /**
   * The parameter order has to agree with the casts the subclass applies to its bindings array, or
   * views end up in the wrong fields.
   */
  public ListRankingItemProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, RankingListingThumbnailView thumbnail,
      ItemListPriceTextView priceText, ProductListingPointView pointView, TextView itemRankPriceText,
      RatingBar ratingBar, TextView ratingCountText, LinearLayout rankContainer, TextView itemNameText,
      TextView rankText, ImageView rankImage, LinearLayout rankingLayout, LinearLayout rankPriceLayout,
      ImageView badgeImage, TextView shopNameText, ConstraintLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.thumbnail = thumbnail;
    this.priceText = priceText;
    this.pointView = pointView;
    this.itemRankPriceText = itemRankPriceText;
    this.ratingBar = ratingBar;
    this.ratingCountText = ratingCountText;
    this.rankContainer = rankContainer;
    this.itemNameText = itemNameText;
    this.rankText = rankText;
    this.rankImage = rankImage;
    this.rankingLayout = rankingLayout;
    this.rankPriceLayout = rankPriceLayout;
    this.badgeImage = badgeImage;
    this.shopNameText = shopNameText;
    this.itemLayout = itemLayout;
  }
  
  /**
   * Implemented in the subclass, which also flags the binding dirty and requests a rebind;
   * assigning the public field directly does neither, so the views would not refresh.
   */
  public abstract void setProductItemViewModel(
      @Nullable ProductListingItemViewModel productItemViewModel);
  
  @Nullable
  public ProductListingItemViewModel getProductItemViewModel() {
    return mProductItemViewModel;
  }
  
  /**
   * Binds an already inflated view using the default component; the view is expected to be the
   * root of list_ranking_item_product.
   */
  public static ListRankingItemProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ListRankingItemProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library's bind creates the matching binding class for the
    // view.
    return (ListRankingItemProductBinding) bind(component, view, R.layout.list_ranking_item_product);
  }
}
