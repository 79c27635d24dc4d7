/*
 * Abstract data binding for a shop name row that holds the clickable container, the shop name text
 * and the bindable product item view model. The setter is left to the concrete subclass, and the
 * getter returns the stored field.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel;

public abstract class IncludeProductListingShopNameBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView shopNameText;

  @Bindable
  public ProductListingItemViewModel productItemViewModel;

  /**
   * The shop icon argument is not stored, so only the container and the name text are exposed as
   * fields.
   */
  public IncludeProductListingShopNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ImageView shopIcon, TextView shopNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.shopNameText = shopNameText;
  }

  public abstract void setProductItemViewModel(
      @Nullable ProductListingItemViewModel productItemViewModel);

  @Nullable
  public ProductListingItemViewModel getProductItemViewModel() {
    return productItemViewModel;
  }
}
