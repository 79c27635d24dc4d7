/*
 * Abstract binding for a price and discount layout that exposes its two TextViews as final fields
 * set once by the constructor. Callers use inflate, which passes the library's default component
 * on to inflateWithComponent. That inflates view_price_discount_campaign through inflateInternal
 * and casts the binding returned for it.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

public abstract class ViewPriceDiscountCampaignBinding extends ViewDataBinding {
  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView priceText;

  public ViewPriceDiscountCampaignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView discountText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountText = discountText;
    this.priceText = priceText;
  }

  /**
   * attachToRoot is passed through unchanged; root may be null when the view is not to be
   * attached.
   */
  @NonNull
  public static ViewPriceDiscountCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPriceDiscountCampaignBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds only if the binding created for this layout is a subclass of this type.
    return (ViewPriceDiscountCampaignBinding)inflateInternal(inflater, R.layout.view_price_discount_campaign, root, attachToRoot, component);
  }
}
