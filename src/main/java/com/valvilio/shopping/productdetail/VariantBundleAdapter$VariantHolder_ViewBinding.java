/*
 * Connects a VariantBundleAdapter.VariantHolder to its row view. The constructor looks up the name
 * text and the quantity adjuster in the source view and assigns them to the holder. unbind clears
 * both fields and drops the target, so it can succeed only once.
 */
package com.valvilio.shopping.productdetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.QuantityAdjustView;

public final class VariantBundleAdapter$VariantHolder_ViewBinding implements Unbinder {
  public VariantBundleAdapter.VariantHolder target;

  @UiThread
  public VariantBundleAdapter$VariantHolder_ViewBinding(VariantBundleAdapter.VariantHolder target,
      View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes the lookup throw, with the field
    // description used in the message.
    target.variantSelectedName = Utils.findRequiredViewAsType(source, R.id.variant_name_selected, "field 'variantSelectedName'", TextView.class);
    target.quantityAdjustView = Utils.findRequiredViewAsType(source, R.id.variant_adjuster, "field 'quantityAdjustView'", QuantityAdjustView.class);
  }

  @Override
  public void unbind() {
    VariantBundleAdapter.VariantHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.variantSelectedName = null;
    target.quantityAdjustView = null;
  }
}
