/*
 * Gives typed access to the single LinearLayoutCompat of the discount campaigns layout, and
 * declares no bindable variables. The three-argument inflate supplies the default component and
 * defers to the four-argument form. That form calls ViewDataBinding.inflateInternal with
 * R.layout.view_discount_campaigns.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewDiscountCampaignsBinding extends ViewDataBinding {

  /**
   * It is also the layout's root view, which the subclass takes from slot 0.
   */
  @NonNull
  public final LinearLayoutCompat container;

  public ViewDiscountCampaignsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ViewDiscountCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Behaves the same as the four-argument form, using DataBindingUtil.getDefaultComponent().
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewDiscountCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With a null parent the inflated view comes back unattached and without parent layout params.
    return ViewDataBinding.<ViewDiscountCampaignsBinding>inflateInternal(inflater, com.valvilio.shopping.R.layout.view_discount_campaigns, parent, attachToParent, component);
  }
}
