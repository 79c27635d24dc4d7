/*
 * Exposes the icon and checked text of the search filter row and holds its checked state as a
 * nullable Boolean. The subclass implements setIsChecked to store the value and schedule a rebind,
 * and getIsChecked returns the last stored value. The static inflate methods create the binding
 * from the layout, with the three-argument form passing the default component to the four-argument
 * one.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;

public abstract class LayoutSearchFilterCheckedTextViewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CheckedTextView checkedText;

  /**
   * Nullable and null until a value is set. The subclass unboxes null to false for the checked
   * text but passes the boxed value on to the icon adapter.
   */
  @Bindable
  public Boolean mIsChecked;

  public LayoutSearchFilterCheckedTextViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, CheckedTextView checkedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.checkedText = checkedText;
  }

  /**
   * Implementations store the value, mark the binding dirty and request a rebind.
   */
  public abstract void setIsChecked(@Nullable Boolean isChecked);

  @Nullable
  public Boolean getIsChecked() {
    return mIsChecked;
  }

  @NonNull
  public static LayoutSearchFilterCheckedTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchFilterCheckedTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the checked-text layout and returns its binding, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutSearchFilterCheckedTextViewBinding>inflateInternal(inflater, R.layout.layout_search_filter_checked_text_view, root, attachToRoot, component);
  }
}
