/*
 * Abstract data binding for an add-to-cart layout that keeps the layout view and the bindable
 * product item view model. Storing a new model and scheduling the view update are left to the
 * concrete subclass's setter, while the getter only returns the stored field.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel;

public abstract class IncludeProductListingAddToCartBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addToCartLayout;

  @Bindable
  public ProductListingItemViewModel productItemViewModel;

  /**
   * The title TextView is passed in but not stored, so only the layout view is reachable through
   * this binding.
   */
  public IncludeProductListingAddToCartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addToCartTitle, LinearLayout addToCartLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartLayout = addToCartLayout;
  }

  public abstract void setProductItemViewModel(
      @Nullable ProductListingItemViewModel productItemViewModel);

  @Nullable
  public ProductListingItemViewModel getProductItemViewModel() {
    return productItemViewModel;
  }
}
