/*
 * Binds the update button of ApplicationTooOldActivity so that a click calls the activity's
 * updateBtnOnClicked with the clicked view.
 */
package com.valvilio.shopping.applaunch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ApplicationTooOldActivity$$ViewInjector<T extends ApplicationTooOldActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, 2131689601, "method 'updateBtnOnClicked'");
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has been handled, so a double tap opens the store once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.updateBtnOnClicked(
            p0
          );
        }
      });
  }

  /**
   * Nothing to clear, since inject stores no view in the target.
   */
  @Override public void reset(T target) {
  }
}
