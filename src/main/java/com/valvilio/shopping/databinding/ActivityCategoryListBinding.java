/*
 * Abstract data-binding class for the activity_category_list layout, exposing its single
 * ComposeView. The static inflate methods hand off to ViewDataBinding.inflateInternal, which
 * builds the concrete binding for that layout. The one-argument form supplies DataBindingUtil's
 * default component.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;

public abstract class ActivityCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  public ActivityCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the inflated view is added to no container, so the
    // caller must attach getRoot itself.
    return inflateInternal(inflater, R.layout.activity_category_list, null, false, component);
  }
}
