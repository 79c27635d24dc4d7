package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

/**
 * Layout of the cookie information dialog: one text view for the cookies.
 */
public abstract class DialogCookieInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView cookieText;

  protected DialogCookieInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cookieText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cookieText = cookieText;
  }

  @NonNull
  public static DialogCookieInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCookieInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCookieInfoBinding>inflateInternal(inflater, R.layout.dialog_cookie_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCookieInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCookieInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCookieInfoBinding>inflateInternal(inflater, R.layout.dialog_cookie_info, null, false, component);
  }

  public static DialogCookieInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogCookieInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCookieInfoBinding) bind(component, view, R.layout.dialog_cookie_info);
  }
}
