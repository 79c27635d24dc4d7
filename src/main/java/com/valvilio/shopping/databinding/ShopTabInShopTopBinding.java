/*
 * Declares the binding for a shop-top tab strip: five FrameLayout tabs, plus a ShopTabCallback and
 * a ShopTopViewModel as bindable variables. Getters return the stored fields. Setters are
 * abstract, so the implementing class stores the value and schedules a rebind.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.shop.ShopTopViewModel;

import com.valvilio.shopping.shoptab.ShopTabCallback;

public abstract class ShopTabInShopTopBinding extends ViewDataBinding {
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
  public ShopTopViewModel mViewModel;

  public ShopTabInShopTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout tabFrame1, FrameLayout tabFrame2, FrameLayout tabFrame3, FrameLayout tabFrame4,
      FrameLayout tabFrame5) {
    // _localFieldCount sizes the base class's table of observed fields.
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

  public abstract void setViewModel(@Nullable ShopTopViewModel viewModel);

  @Nullable
  public ShopTopViewModel getViewModel() {
    return mViewModel;
  }
}
