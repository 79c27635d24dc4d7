/*
 * Declares the binding for the holder layout, exposing a FrameLayout and a ProgressBar as final
 * fields. The bind methods attach it to a view that is already inflated rather than inflating one.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;

public abstract class FragmentHolderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
  }

  public static FragmentHolderBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHolderBinding bind(@NonNull View root,
      @Nullable Object component) {
    // Casts the library's result for fragment_holder, so the root must have been inflated from
    // that layout.
    return (FragmentHolderBinding)ViewDataBinding.bind(component, root, R.layout.fragment_holder);
  }
}
