/*
 * Declares the binding for a variant value item whose only child is a CheckedTextView. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with the item layout; the short form
 * supplies the default binding component.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;

public abstract class VariantValueBundleItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView item;

  public VariantValueBundleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckedTextView item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
  }

  @NonNull
  public static VariantValueBundleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the process-wide default component, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantValueBundleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root is added to parent before the binding is
    // returned.
    return ViewDataBinding.<VariantValueBundleItemBinding>inflateInternal(
        inflater, R.layout.variant_value_bundle_item, parent, attachToParent, component);
  }
}
