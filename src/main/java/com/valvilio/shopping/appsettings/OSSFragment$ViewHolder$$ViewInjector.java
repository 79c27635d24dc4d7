/*
 * Fills a licence row holder with the views for title, licence, two descriptions and details. Four
 * are cast to TextView; secondDescription is kept as a plain View.
 */
package com.valvilio.shopping.appsettings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class OSSFragment$ViewHolder$$ViewInjector<T extends OSSFragment.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.title, "field 'title'");
    target.title = (TextView) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, R.id.license, "field 'license'");
    target.license = (TextView) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, R.id.first_desc, "field 'firstDescription'");
    target.firstDescription = (TextView) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, R.id.second_desc, "field 'secondDescription'");
    target.secondDescription = view;
    view = (View) finder.a(source, R.id.details, "field 'details'");
    target.details = (TextView) ButterKnife.Finder.a(view);
  }

  /**
   * Clears all five fields so the holder no longer references the row's views.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.license = null;
    target.firstDescription = null;
    target.secondDescription = null;
    target.details = null;
  }
}
