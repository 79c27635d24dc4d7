package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel;
import com.valvilio.shopping.search.SalesStatusView;

/**
 * Binding with one SalesStatusView driven by a single ProductListingItemViewModel. The Impl subclass
 * implements the setter and pushes the model into the view.
 */
public abstract class IncludeProductListingSalesStatusBinding extends ViewDataBinding {
  @NonNull
  public final SalesStatusView salesStatus;

  @Bindable
  public ProductListingItemViewModel mProductItemViewModel;

  public IncludeProductListingSalesStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SalesStatusView salesStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.salesStatus = salesStatus;
  }

  public abstract void setProductItemViewModel(@Nullable ProductListingItemViewModel productItemViewModel);

  @Nullable
  public ProductListingItemViewModel getProductItemViewModel() {
    return mProductItemViewModel;
  }
}
