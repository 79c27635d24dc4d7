/*
 * Stores the view with the platform list id in the fragment's listView field, cast to ListView,
 * and reset clears that field again.
 */
package com.valvilio.shopping.appsettings;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class OSSFragment$$ViewInjector<T extends OSSFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, android.R.id.list, "field 'mListView'");
    target.listView = (ListView) ButterKnife.Finder.a(view);
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
