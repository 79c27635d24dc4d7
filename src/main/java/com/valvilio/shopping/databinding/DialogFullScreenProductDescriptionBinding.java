package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

/**
 * Layout of the full-screen product description dialog: title, close button and the web view of the description.
 */
public abstract class DialogFullScreenProductDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView titleText;

  protected DialogFullScreenProductDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton,
      WebView webView,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.webView = webView;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogFullScreenProductDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFullScreenProductDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFullScreenProductDescriptionBinding>inflateInternal(inflater, R.layout.dialog_full_screen_product_description, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFullScreenProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFullScreenProductDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFullScreenProductDescriptionBinding>inflateInternal(inflater, R.layout.dialog_full_screen_product_description, null, false, component);
  }

  public static DialogFullScreenProductDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogFullScreenProductDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFullScreenProductDescriptionBinding) bind(component, view, R.layout.dialog_full_screen_product_description);
  }
}
