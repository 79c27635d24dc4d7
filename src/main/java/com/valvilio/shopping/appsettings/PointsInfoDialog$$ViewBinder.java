/*
 * Binds PointsInfoDialog's title and message views and sends taps on a third view to
 * closeOnClicked through a debounced listener. unbind clears the two fields.
 */
package com.valvilio.shopping.appsettings;

import android.support.design.R;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class PointsInfoDialog$$ViewBinder<T extends PointsInfoDialog> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    target.mTitleView = Finder.a((View) finder.a(source, R.id.title, "field 'mTitleView'"));
    target.mMessageView = Finder.a((View) finder.a(source, 2131689640, "field 'mMessageView'"));
    view = (View) finder.a(source, 2131689555, "method 'closeOnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeOnClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.mMessageView = null;
  }
}
