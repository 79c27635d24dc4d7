/*
 * Fills the fragment's promotions text view and two linear layouts, the cp layout and the
 * promotions container, from the given source. reset then nulls all three fields again.
 */
package com.valvilio.shopping.appsettings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class RakutenAppFragment$$ViewInjector<T extends RakutenAppFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.promos_text, "field 'text'");
    target.text = (TextView) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, R.id.cp_layout, "field 'cpLayout'");
    target.cpLayout = (LinearLayout) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, R.id.promotions_container, "field 'promotionsLayout'");
    // Each result is cast to the field's declared type, so the layout must hold a LinearLayout
    // under this id or the cast throws ClassCastException.
    target.promotionsLayout = (LinearLayout) ButterKnife.Finder.a(view);
  }

  @Override public void reset(T target) {
    target.text = null;
    target.cpLayout = null;
    target.promotionsLayout = null;
  }
}
