/*
 * Binds the holder's variantOption field to the view with id variant_option, looked up from the
 * given source, and sets the field back to null on unbind so the holder stops referencing the
 * view.
 */
package com.valvilio.shopping.productdetail;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class VariantOptionAdapter$VariantOptionHolder$$ViewBinder<T extends VariantOptionAdapter.VariantOptionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.variantOption = (CheckedTextView) ButterKnife.Finder.a((View) finder.a(source, R.id.variant_option, "field 'variantOption'"));
  }

  @Override public void unbind(T target) {
    target.variantOption = null;
  }
}
