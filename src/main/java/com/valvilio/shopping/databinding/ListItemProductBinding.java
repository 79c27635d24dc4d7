/*
 * Base binding for a product list row. It holds four ViewStubProxy wrappers for sections inflated
 * on demand, the binding of the included thumbnail layout, the root container and a bindable
 * ProductListingItemViewModel. The views and the child binding are final and set once by the
 * constructor, and the model is changed through the abstract setter. bind(View) wraps a
 * list_item_product view that is already inflated, using DataBindingUtil's default component.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel;

public abstract class ListItemProductBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy rankingStub;

  @NonNull
  public final IncludeRankingListThumbnailBinding thumbnailBinding;

  @NonNull
  public final ViewStubProxy priceStub;

  @NonNull
  public final ViewStubProxy pointStub;

  @NonNull
  public final ViewStubProxy reviewStub;

  @NonNull
  public final LinearLayout rootContainer;

  @Bindable
  public ProductListingItemViewModel productItemViewModel;

  public ListItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy rankingStub, IncludeRankingListThumbnailBinding thumbnailBinding,
      ViewStubProxy priceStub, ViewStubProxy pointStub, ViewStubProxy reviewStub,
      LinearLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankingStub = rankingStub;
    this.thumbnailBinding = thumbnailBinding;
    this.priceStub = priceStub;
    this.pointStub = pointStub;
    this.reviewStub = reviewStub;
    this.rootContainer = rootContainer;
  }

  /**
   * The implementing class also passes the model on to the thumbnail binding and to any inflated
   * stub bindings, so it should be set only through this method.
   */
  public abstract void setProductItemViewModel(@Nullable ProductListingItemViewModel productItemViewModel);

  @Nullable
  public ProductListingItemViewModel getProductItemViewModel() {
    return productItemViewModel;
  }

  public static ListItemProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view inflated from list_item_product.
    return (ListItemProductBinding)bind(component, view, R.layout.list_item_product);
  }
}
