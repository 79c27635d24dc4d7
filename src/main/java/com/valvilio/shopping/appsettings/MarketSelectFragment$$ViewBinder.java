/*
 * Wires MarketSelectFragment's four view fields to their views and routes taps on one further view
 * to onContinue through a debounced listener. unbind nulls the same four fields.
 */
package com.valvilio.shopping.appsettings;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class MarketSelectFragment$$ViewBinder<T extends MarketSelectFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    target.mRGMSelectedCountry = Finder.a((View) finder.a(source, 2131689873, "field 'mRGMSelectedCountry'"));
    target.mRGMCheckmark = Finder.a((View) finder.a(source, 2131689867, "field 'mRGMCheckmark'"));
    // The list is looked up by the platform id android.R.id.list, while the other fields use app
    // ids.
    target.mLocalListView = Finder.a((View) finder.a(source, android.R.id.list, "field 'mLocalListView'"));
    target.mScrollView = Finder.a((View) finder.a(source, 2131689822, "field 'mScrollView'"));
    view = (View) finder.a(source, 2131689866, "method 'onContinue'");
    // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables itself, so a
    // quick double tap does not run onContinue twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRGMSelectedCountry = null;
    target.mRGMCheckmark = null;
    target.mLocalListView = null;
    target.mScrollView = null;
  }
}
