/*
 * Binds ShipToCountriesAdapter.Holder's countryName and check fields to their views in a row, and
 * unbind sets both back to null. Holder's constructor triggers this once for each new row.
 */
package com.valvilio.shopping.appsettings;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ShipToCountriesAdapter$Holder$$ViewBinder<T extends ShipToCountriesAdapter.Holder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.countryName = Finder.a((View) finder.a(source, 2131690073, "field 'countryName'"));
    target.check = Finder.a((View) finder.a(source, 2131690138, "field 'check'"));
  }

  @Override
  public void unbind(T target) {
    target.countryName = null;
    target.check = null;
  }
}
