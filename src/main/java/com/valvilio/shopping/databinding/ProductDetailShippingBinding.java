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
 * Data-binding base for the product detail shipping section; it binds no variable.
 */
public abstract class ProductDetailShippingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeliveryTitle;

  @NonNull
  public final TextView tvPaymentInfo;

  @NonNull
  public final TextView tvDeliveryInfo;

  @NonNull
  public final TextView tvDeliveryWarn;

  @NonNull
  public final LinearLayout shippingContainer;

  @NonNull
  public final TextView tvDeliveryContent;

  public ProductDetailShippingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDeliveryTitle, TextView tvPaymentInfo, TextView tvDeliveryInfo, TextView tvDeliveryWarn, LinearLayout shippingContainer, TextView tvDeliveryContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeliveryTitle = tvDeliveryTitle;
    this.tvPaymentInfo = tvPaymentInfo;
    this.tvDeliveryInfo = tvDeliveryInfo;
    this.tvDeliveryWarn = tvDeliveryWarn;
    this.shippingContainer = shippingContainer;
    this.tvDeliveryContent = tvDeliveryContent;
  }

  @NonNull
  public static ProductDetailShippingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.product_detail_shipping, root, attachToRoot);
  }
}
