/*
 * Holds typed references to a quantity picker and a section title for the selected item bundle
 * layout, supplied by a subclass.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.ui.widget.QuantityAdjustView;

public abstract class VariantSelectedItemBundleBinding extends ViewDataBinding {
  @NonNull
  public final QuantityAdjustView quantityPicker;

  @NonNull
  public final TextView sectionOptionTitle;

  /**
   * The subclass passes both views positionally, picker first, from its bindings array.
   */
  public VariantSelectedItemBundleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QuantityAdjustView quantityPicker, TextView sectionOptionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quantityPicker = quantityPicker;
    this.sectionOptionTitle = sectionOptionTitle;
  }
}
