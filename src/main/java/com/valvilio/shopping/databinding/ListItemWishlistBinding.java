package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.productlisting.ProductListingThumbnailView;
import com.valvilio.shopping.search.ProductListingPointView;
import com.valvilio.shopping.wishlist.WishListItemViewModel;

/**
 * Data-binding base for one wish list row; the implementation binds it from the wish list item
 * view model.
 */
public abstract class ListItemWishlistBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddToCart;

  @NonNull
  public final TextView tvComparePrice;

  @NonNull
  public final ImageView imgRating1;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final ImageView layoutProductThumbnail;

  @NonNull
  public final IncludeProductListingSalesStatusBinding tvOutOfStock;

  @NonNull
  public final ProductListingThumbnailView tvProductThumbnail;

  @NonNull
  public final ProductListingPointView pointView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final LinearLayout layoutRating1;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final IncludeLineBorderBinding layoutPoint;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final LinearLayout tvSubmitReview;

  @NonNull
  public final ConstraintLayout wishlistItem;

  @NonNull
  public final TextView tvVariant;

  @NonNull
  public final View view;

  @NonNull
  public final TextView tvWriteReview;

  @Bindable
  public WishListItemViewModel mWishListItemViewModel;

  public ListItemWishlistBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAddToCart, TextView tvComparePrice, ImageView imgRating1, TextView tvDiscount, ImageView layoutProductThumbnail, IncludeProductListingSalesStatusBinding tvOutOfStock, ProductListingThumbnailView tvProductThumbnail, ProductListingPointView pointView, TextView tvPrice, LinearLayout layoutRating1, TextView tvReviewCount, TextView tvProductTitle, IncludeLineBorderBinding layoutPoint, ImageView placeholderImage, TextView tvShopName, LinearLayout tvSubmitReview, ConstraintLayout wishlistItem, TextView tvVariant, View view, TextView tvWriteReview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddToCart = tvAddToCart;
    this.tvComparePrice = tvComparePrice;
    this.imgRating1 = imgRating1;
    this.tvDiscount = tvDiscount;
    this.layoutProductThumbnail = layoutProductThumbnail;
    this.tvOutOfStock = tvOutOfStock;
    this.tvProductThumbnail = tvProductThumbnail;
    this.pointView = pointView;
    this.tvPrice = tvPrice;
    this.layoutRating1 = layoutRating1;
    this.tvReviewCount = tvReviewCount;
    this.tvProductTitle = tvProductTitle;
    this.layoutPoint = layoutPoint;
    this.placeholderImage = placeholderImage;
    this.tvShopName = tvShopName;
    this.tvSubmitReview = tvSubmitReview;
    this.wishlistItem = wishlistItem;
    this.tvVariant = tvVariant;
    this.view = view;
    this.tvWriteReview = tvWriteReview;
  }

  public abstract void setWishListItemViewModel(@Nullable WishListItemViewModel wishListItemViewModel);

  @Nullable
  public WishListItemViewModel getWishListItemViewModel() {
    return mWishListItemViewModel;
  }

  @NonNull
  public static ListItemWishlistBinding bind(@NonNull View view) {
    return (ListItemWishlistBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_wishlist);
  }
}
