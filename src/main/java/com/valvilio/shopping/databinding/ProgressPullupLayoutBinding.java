package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

/**
 * Footer row with the loading progress that a list shows while it pulls up more items.
 */
public abstract class ProgressPullupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout progressLayout;

  protected ProgressPullupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressLayout = progressLayout;
  }

  @NonNull
  public static ProgressPullupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressPullupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgressPullupLayoutBinding>inflateInternal(inflater, R.layout.progress_pullup_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressPullupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressPullupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProgressPullupLayoutBinding>inflateInternal(inflater, R.layout.progress_pullup_layout, null, false, component);
  }

  public static ProgressPullupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ProgressPullupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProgressPullupLayoutBinding) bind(component, view, R.layout.progress_pullup_layout);
  }
}
