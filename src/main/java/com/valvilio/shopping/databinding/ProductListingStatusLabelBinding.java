package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import com.valvilio.shopping.R;

/**
 * Container of a listed product's status labels.
 */
public abstract class ProductListingStatusLabelBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout labelContainer;

  protected ProductListingStatusLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout labelContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelContainer = labelContainer;
  }

  @NonNull
  public static ProductListingStatusLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductListingStatusLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductListingStatusLabelBinding>inflateInternal(inflater, R.layout.product_listing_status_label, root, attachToRoot, component);
  }

  @NonNull
  public static ProductListingStatusLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductListingStatusLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProductListingStatusLabelBinding>inflateInternal(inflater, R.layout.product_listing_status_label, null, false, component);
  }

  public static ProductListingStatusLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ProductListingStatusLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductListingStatusLabelBinding) bind(component, view, R.layout.product_listing_status_label);
  }
}
