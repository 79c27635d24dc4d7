/*
 * Holds typed references to the views of the product_detail_content layout, the binding of its
 * included price layout, and the ProductDetailViewModel those views are bound to. The static
 * inflate methods go through the data-binding runtime. The runtime creates the concrete subclass
 * and passes views it has already located into the constructor. Callers then supply a view model
 * through setMainViewModel, which the subclass implements by marking the model dirty and
 * scheduling a rebind. Every view field is final, so only mainViewModel changes after
 * construction.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.R;
import com.valvilio.shopping.productdetail.ProductDetailViewModel;
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView;
import com.valvilio.shopping.productdetail.viewhelper.DescriptionScrollView;
import com.valvilio.shopping.productdetail.viewhelper.ExpandableView;
import com.valvilio.shopping.productdetail.viewhelper.ProductDescriptionView;

/**
 * Abstract so that dirty-flag handling and the bind pass stay in the concrete class; this type
 * only stores the views and the current view model.
 */
public abstract class ProductDetailContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout couponSection;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final LinearLayout pointSection;

  @NonNull
  public final LinearLayout tagsSection;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final RelativeLayout priceSection;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final ImageView mallIcon;

  @NonNull
  public final ExpandableView shopInfoExpandable;

  @NonNull
  public final RelativeLayout shopSection;

  @NonNull
  public final TextView shopNameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ExpandableView discountExpandable;

  @NonNull
  public final RelativeLayout stockSection;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final LinearLayout detailSection;

  @NonNull
  public final LinearLayout noteSection;

  @NonNull
  public final LinearLayout deliverySection;

  @NonNull
  public final ImageView shopIcon;

  @NonNull
  public final LinearLayout reviewSection;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView imagesList;

  @NonNull
  public final ProductDescriptionView productDescription;

  @NonNull
  public final View divider;

  @NonNull
  public final DescriptionScrollView descriptionScroll;

  @NonNull
  public final ExpandableView couponExpandable;

  @NonNull
  public final LinearLayout warrantySection;

  @NonNull
  public final RelativeLayout infoSection;

  @NonNull
  public final ExpandableView mallInfoExpandable;

  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final AddOnSubItemListingView addOnListing;

  /**
   * This is the binding of the included view_product_price layout, not a plain view. The subclass
   * registers it as a contained binding and forwards invalidation, the lifecycle owner and the
   * view model to it.
   */
  @NonNull
  public final ViewProductPriceBinding priceBinding;

  /**
   * The subclass's executeBindings reads this field on each pass. It should be written through
   * setMainViewModel so the matching dirty bit is raised with it. Null is allowed; every tag list
   * bound from it then comes out null.
   */
  @Bindable
  public ProductDetailViewModel mainViewModel;

  /**
   * Receives views already resolved from the inflated hierarchy. The parameter order differs from
   * the field order, so callers must follow this signature rather than the field list.
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * implementation passes 4.
   */
  public ProductDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView shippingText, ConstraintLayout rootLayout, AddOnSubItemListingView addOnListing,
      TextView ratingText, TextView shopNameText, LinearLayout couponSection,
      LinearLayout tagsSection, RelativeLayout descriptionContainer, LinearLayout detailSection,
      DescriptionScrollView descriptionScroll, ProductDescriptionView productDescription,
      ExpandableView shopInfoExpandable, RecyclerView imagesList,
      ExpandableView mallInfoExpandable, View divider, LinearLayout reviewSection,
      TextView titleText, ImageView mallIcon, TextView reviewCountText,
      RelativeLayout stockSection, ImageView shopIcon, ViewProductPriceBinding priceBinding,
      RelativeLayout infoSection, TextView priceText, RelativeLayout shopSection,
      RelativeLayout priceSection, LinearLayout pointSection, LinearLayout deliverySection,
      LinearLayout warrantySection, LinearLayout noteSection, ExpandableView discountExpandable,
      ComposeView composeContainer, ExpandableView couponExpandable, TextView footerText,
      Button actionButton) {
    // The base class must be set up first because it owns the root view and the observer slots the
    // subclass registers into later.
    super(_bindingComponent, _root, _localFieldCount);
    this.shippingText = shippingText;
    this.rootLayout = rootLayout;
    this.addOnListing = addOnListing;
    this.ratingText = ratingText;
    this.shopNameText = shopNameText;
    this.couponSection = couponSection;
    this.tagsSection = tagsSection;
    this.descriptionContainer = descriptionContainer;
    this.detailSection = detailSection;
    this.descriptionScroll = descriptionScroll;
    this.productDescription = productDescription;
    this.shopInfoExpandable = shopInfoExpandable;
    this.imagesList = imagesList;
    this.mallInfoExpandable = mallInfoExpandable;
    this.divider = divider;
    this.reviewSection = reviewSection;
    this.titleText = titleText;
    this.mallIcon = mallIcon;
    this.reviewCountText = reviewCountText;
    this.stockSection = stockSection;
    this.shopIcon = shopIcon;
    this.priceBinding = priceBinding;
    this.infoSection = infoSection;
    this.priceText = priceText;
    this.shopSection = shopSection;
    this.priceSection = priceSection;
    this.pointSection = pointSection;
    this.deliverySection = deliverySection;
    this.warrantySection = warrantySection;
    this.noteSection = noteSection;
    this.discountExpandable = discountExpandable;
    this.composeContainer = composeContainer;
    this.couponExpandable = couponExpandable;
    this.footerText = footerText;
    this.actionButton = actionButton;
  }

  /**
   * Uses the default binding component returned by DataBindingUtil; root and attachToRoot behave
   * as they do in LayoutInflater.inflate.
   */
  @NonNull
  public static ProductDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as a parameter.
   * Prefer this method over {@link #inflate(LayoutInflater, ViewGroup, boolean)} if you use a
   * custom DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ProductDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.product_detail_content and lets the runtime choose the concrete binding
    // class for that layout. Any component given is handed on to binding adapters.
    return ViewDataBinding.<ProductDetailContentBinding>inflateInternal(inflater, R.layout.product_detail_content, root, attachToRoot, component);
  }

  /**
   * Returns the last value stored by setMainViewModel, or null before any call.
   */
  @Nullable
  public ProductDetailViewModel getMainViewModel() {
    return mainViewModel;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the views update on
   * the next bind pass rather than at once.
   */
  public abstract void setMainViewModel(@Nullable ProductDetailViewModel mainViewModel);
}
