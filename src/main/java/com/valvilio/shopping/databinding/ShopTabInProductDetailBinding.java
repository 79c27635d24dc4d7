/*
 * Declares the binding for a product-detail tab strip: five FrameLayout tabs, plus a
 * ShopTabCallback and a ProductDetailViewModel as bindable variables. Getters return the stored
 * fields. Setters are abstract, so a subclass stores the value and schedules a rebind. The inflate
 * methods load the shop_tab_in_product_detail layout and return its binding cast to this type.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.productdetail.ProductDetailViewModel;

import com.valvilio.shopping.shoptab.ShopTabCallback;

public abstract class ShopTabInProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout tabFrame1;

  @NonNull
  public final FrameLayout tabFrame2;

  @NonNull
  public final FrameLayout tabFrame3;

  @NonNull
  public final FrameLayout tabFrame4;

  @NonNull
  public final FrameLayout tabFrame5;

  @Bindable
  public ShopTabCallback mCallback;

  @Bindable
  public ProductDetailViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed-field slots the base class keeps for this binding.
   */
  public ShopTabInProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout tabFrame1, FrameLayout tabFrame2, FrameLayout tabFrame3, FrameLayout tabFrame4,
      FrameLayout tabFrame5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabFrame1 = tabFrame1;
    this.tabFrame2 = tabFrame2;
    this.tabFrame3 = tabFrame3;
    this.tabFrame4 = tabFrame4;
    this.tabFrame5 = tabFrame5;
  }

  public abstract void setCallback(@Nullable ShopTabCallback callback);

  @Nullable
  public ShopTabCallback getCallback() {
    return mCallback;
  }

  public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);

  @Nullable
  public ProductDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShopTabInProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopTabInProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot decides whether
    // the view is added to root. The cast depends on that layout producing this type.
    return (ShopTabInProductDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shop_tab_in_product_detail, root, attachToRoot, component);
  }
}
