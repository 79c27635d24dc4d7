/*
 * Declares the views of the lowest-price layout and the bindable DisplayPrice that drives them.
 * The subclass implements setDisplayPrice to store the price and rebind. No inflate helpers are
 * declared in this class.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.productdetail.variants.picker.DisplayPrice;

public abstract class ViewLowestPriceBinding extends ViewDataBinding {

  @NonNull
  public final TextView lowestPriceText;

  /**
   * Null until setDisplayPrice is called. getDisplayPrice returns it unchanged.
   */
  @Bindable
  public DisplayPrice displayPrice;

  /**
   * The layout's root, slot 0 in the subclass. It is shown only while a minimum lowest price
   * exists.
   */
  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final ImageView priceIcon;

  @NonNull
  public final TextView tagText;

  /**
   * Views arrive in the subclass's slot order and are stored by name.
   */
  public ViewLowestPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView lowestPriceText, ImageView priceIcon,
                                   ConstraintLayout priceContainer, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lowestPriceText = lowestPriceText;
    this.priceIcon = priceIcon;
    this.priceContainer = priceContainer;
    this.tagText = tagText;
  }

  /**
   * Accepts null, which hides priceContainer on the next pass.
   */
  public abstract void setDisplayPrice(@Nullable DisplayPrice displayPrice);

  @Nullable
  public DisplayPrice getDisplayPrice() {
    return displayPrice;
  }
}
