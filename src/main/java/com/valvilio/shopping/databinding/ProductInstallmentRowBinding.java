package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

/**
 * One row of the credit-card installment table: term, rate, price and amount cells, with the bank icon.
 */
public abstract class ProductInstallmentRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout amountRow;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout priceRow;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final LinearLayout rateRow;

  @NonNull
  public final TextView termText;

  @NonNull
  public final LinearLayout termRow;

  protected ProductInstallmentRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText,
      LinearLayout amountRow,
      ImageView iconImage,
      TextView priceText,
      LinearLayout priceRow,
      TextView rateText,
      LinearLayout rateRow,
      TextView termText,
      LinearLayout termRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.amountRow = amountRow;
    this.iconImage = iconImage;
    this.priceText = priceText;
    this.priceRow = priceRow;
    this.rateText = rateText;
    this.rateRow = rateRow;
    this.termText = termText;
    this.termRow = termRow;
  }

  @NonNull
  public static ProductInstallmentRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductInstallmentRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductInstallmentRowBinding>inflateInternal(inflater, R.layout.product_installment_row, root, attachToRoot, component);
  }

  @NonNull
  public static ProductInstallmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductInstallmentRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProductInstallmentRowBinding>inflateInternal(inflater, R.layout.product_installment_row, null, false, component);
  }

  public static ProductInstallmentRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ProductInstallmentRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductInstallmentRowBinding) bind(component, view, R.layout.product_installment_row);
  }
}
