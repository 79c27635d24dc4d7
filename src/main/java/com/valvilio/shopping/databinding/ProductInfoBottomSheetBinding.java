/*
 * Holds typed references to the views of the product_info_bottom_sheet layout, including its
 * included line-border binding, together with a bindable ShopItemUIModel. Inflation goes through
 * the data-binding runtime, which creates the concrete subclass and passes the located views to
 * the constructor. Callers then supply the shop item through setShopItem, which that subclass
 * implements. Every view field is final, so only shopItem changes after construction.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.ReviewRatingsCountsView;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenLoadingIndicatorLayout;
import com.valvilio.shopping.productdetail.viewhelper.ProductDescriptionView;
import com.valvilio.shopping.shop.slidebanner.loopingpager.RollPagerView;

import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel;

public abstract class ProductInfoBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View bottomDivider;

  /**
   * This is the binding of the included line-border layout rather than a view, so that layout's
   * own views are reached through it.
   */
  @NonNull
  public final IncludeLineBorderBinding lineBorder;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ReviewRatingsCountsView ratingsCountsView;

  @NonNull
  public final ProductDescriptionView productDescriptionView;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final RakutenLoadingIndicatorLayout loadingLayout;

  @NonNull
  public final RollPagerView rollPager;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public ShopItemUIModel shopItem;

  /**
   * Parameters follow the order the runtime supplies, not the field order. _localFieldCount, the
   * number of observable fields the subclass tracks, goes straight to the base class.
   */
  public ProductInfoBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productImage, ProductDescriptionView productDescriptionView, View topDivider,
      View bottomDivider, IncludeLineBorderBinding lineBorder, FrameLayout contentFrame,
      RakutenLoadingIndicatorLayout loadingLayout, RollPagerView rollPager, TextView titleText,
      TextView subtitleText, ReviewRatingsCountsView ratingsCountsView, LinearLayout infoLayout,
      TextView footerText, View footerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.productDescriptionView = productDescriptionView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.lineBorder = lineBorder;
    this.contentFrame = contentFrame;
    this.loadingLayout = loadingLayout;
    this.rollPager = rollPager;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ratingsCountsView = ratingsCountsView;
    this.infoLayout = infoLayout;
    this.footerText = footerText;
    this.footerDivider = footerDivider;
  }

  @NonNull
  public static ProductInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; root and attachToRoot behave as they do in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as a parameter.
   * Prefer this method over {@link #inflate(LayoutInflater, ViewGroup, boolean)} if you use a
   * custom DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ProductInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime maps R.layout.product_info_bottom_sheet to its concrete binding class and
    // returns it typed as this base class.
    return ViewDataBinding.<ProductInfoBottomSheetBinding>inflateInternal(inflater, R.layout.product_info_bottom_sheet, root, attachToRoot, component);
  }

  @Nullable
  public ShopItemUIModel getShopItem() {
    // Null until setShopItem has been called.
    return shopItem;
  }

  /**
   * Abstract, so storing the item and scheduling a rebind are left to the concrete binding.
   */
  public abstract void setShopItem(@Nullable ShopItemUIModel shopItem);
}
