/*
 * Holds typed references to the views of the product listing layout, so callers can reach each
 * view without looking it up by id. A concrete subclass finds these views in the inflated
 * hierarchy and passes them to the constructor, which stores each one in a final field. The static
 * inflate methods are how callers get a binding. The three-argument form supplies the library's
 * default binding component and delegates to the four-argument form, which inflates the layout
 * resource and returns the matching binding.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.valvilio.shopping.common.productlisting.ProductListingStatusLabelView;
import com.valvilio.shopping.common.ui.widget.ProductImageView;
import com.valvilio.shopping.R;

/**
 * Every public field is final and set only in the constructor, so the references stay fixed for
 * the life of the binding.
 */
public abstract class LayoutProductListingBinding extends ViewDataBinding {

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ProductImageView thumbnailImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView shopNameText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ProductListingStatusLabelView statusLabelView;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Wraps a ViewStub rather than a plain view. Its layout is not inflated up front, so callers use
   * this proxy to reach the stub, check whether it has been inflated, and then get its root view
   * or binding.
   */
  @NonNull
  public final ViewStubProxy stubView;

  /**
   * The views must already exist in the inflated hierarchy, and the subclass must pass them in
   * exactly this parameter order, because each one is stored by position.
   */
  public LayoutProductListingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView productImage, TextView priceText,
      ProductImageView thumbnailImage, ConstraintLayout contentLayout, TextView shopNameText,
      TextView pointsText, RatingBar ratingBar, LinearLayout badgeLayout,
      TextView reviewCountText, CardView cardView, ProductListingStatusLabelView statusLabelView,
      ImageView flagImage, TextView discountText, ConstraintLayout infoLayout, Space spacer,
      ConstraintLayout footerLayout, ViewStubProxy stubView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.productImage = productImage;
    this.priceText = priceText;
    this.thumbnailImage = thumbnailImage;
    this.contentLayout = contentLayout;
    this.shopNameText = shopNameText;
    this.pointsText = pointsText;
    this.ratingBar = ratingBar;
    this.badgeLayout = badgeLayout;
    this.reviewCountText = reviewCountText;
    this.cardView = cardView;
    this.statusLabelView = statusLabelView;
    this.flagImage = flagImage;
    this.discountText = discountText;
    this.infoLayout = infoLayout;
    this.spacer = spacer;
    this.footerLayout = footerLayout;
    this.stubView = stubView;
  }

  @NonNull
  public static LayoutProductListingBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component, so this gives the same result as calling the
    // four-argument form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root. When root is not null, it
    // still supplies layout parameters even if the layout is not attached.
    return ViewDataBinding.<LayoutProductListingBinding>inflateInternal(inflater, R.layout.layout_product_listing, root, attachToRoot, component);
  }
}
