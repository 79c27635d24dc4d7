package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

/**
 * One row of the international shipping list: a continent and its countries.
 */
public abstract class DialogInternationalShippingListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView continentText;

  @NonNull
  public final TextView countriesText;

  protected DialogInternationalShippingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout,
      TextView continentText,
      TextView countriesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.continentText = continentText;
    this.countriesText = countriesText;
  }

  @NonNull
  public static DialogInternationalShippingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInternationalShippingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInternationalShippingListItemBinding>inflateInternal(inflater, R.layout.dialog_international_shipping_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInternationalShippingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInternationalShippingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogInternationalShippingListItemBinding>inflateInternal(inflater, R.layout.dialog_international_shipping_list_item, null, false, component);
  }

  public static DialogInternationalShippingListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogInternationalShippingListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogInternationalShippingListItemBinding) bind(component, view, R.layout.dialog_international_shipping_list_item);
  }
}
