/*
 * Wires the confirmation dialog's button and two checkboxes to its fields and attaches click
 * handlers, each of which dismisses the dialog and then reports a result to the dialog's listener;
 * reset drops the view references.
 */
package com.valvilio.shopping.productdetail.restrictions;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AlcoholProductsConfirmationDialog$$ViewInjector<T extends AlcoholProductsConfirmationDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, 2131689735, "field 'addToCartBtn' and method 'addToCartBtnOnClicked'");
    target.addToCartBtn = (Button) ButterKnife.Finder.a(view);
    // The checkbox fields are assigned further down, which works because this listener reads them
    // only when clicked, not when it is attached.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public final void a(
          View v
        ) {
          AlcoholProductsConfirmationDialog dialog = target;
          dialog.dismiss();
          // confirmed only when both agreements are checked
          dialog.listener.onAgreementResult(dialog.agreementOption1.isChecked() && dialog.agreementOption2.isChecked());
        }
      });
    view = (View) finder.a(source, 2131689733, "field 'agreementOption1'");
    target.agreementOption1 = (CheckBox) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131689734, "field 'agreementOption2'");
    target.agreementOption2 = (CheckBox) ButterKnife.Finder.a(view);
    // The close control is bound only for its click and gets no field, so reset has nothing to
    // clear for it.
    view = (View) finder.a(source, 2131689534, "method 'closeBtnOnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public final void a(
          View v
        ) {
          AlcoholProductsConfirmationDialog dialog = target;
          dialog.dismiss();
          // Closing reports a refusal whatever the checkboxes show.
          dialog.listener.onAgreementResult(false);
        }
      });
  }

  @Override public void reset(T target) {
    target.addToCartBtn = null;
    target.agreementOption1 = null;
    target.agreementOption2 = null;
  }
}
