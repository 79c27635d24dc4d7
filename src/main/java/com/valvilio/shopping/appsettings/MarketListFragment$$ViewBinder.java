/*
 * Binds MarketListFragment's listView field to the view looked up by the platform id
 * android.R.id.list, and unbind sets it back to null so the fragment keeps no reference to that
 * view.
 */
package com.valvilio.shopping.appsettings;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MarketListFragment$$ViewBinder<T extends MarketListFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.listView = Finder.a((View) finder.a(source, android.R.id.list, "field 'listView'"));
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
