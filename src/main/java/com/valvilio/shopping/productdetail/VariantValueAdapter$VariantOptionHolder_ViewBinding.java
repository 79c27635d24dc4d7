/*
 * Connects a VariantValueAdapter.VariantOptionHolder to its row view. The constructor looks up the
 * option CheckedTextView in the source view and assigns it to the holder. unbind clears that field
 * and the target, and a second unbind throws IllegalStateException.
 */
package com.valvilio.shopping.productdetail;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;

public final class VariantValueAdapter$VariantOptionHolder_ViewBinding implements Unbinder {
  public VariantValueAdapter.VariantOptionHolder target;

  @UiThread
  public VariantValueAdapter$VariantOptionHolder_ViewBinding(
      VariantValueAdapter.VariantOptionHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a CheckedTextView.
    target.variantOption = Utils.findRequiredViewAsType(source, R.id.variant_option, "field 'variantOption'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    VariantValueAdapter.VariantOptionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.variantOption = null;
  }
}
