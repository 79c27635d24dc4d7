/*
 * Binds the activity's bottom-edge view and list view into its fields, and routes cancel-button
 * clicks to cancelBtnOnClicked. Unbind clears the two fields but leaves the click listener on the
 * button.
 */
package com.valvilio.shopping.search.filter;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvilio.shopping.R;

public class CategorySelectActivityAB$$ViewBinder<T extends CategorySelectActivityAB> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.list_bottom_edge, "field 'listBottomEdge'");
    target.listBottomEdge = view;
    view = (View) finder.a(source, android.R.id.list, "field 'list'");
    target.list = (ListView) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, R.id.cancel_button, "method 'cancelBtnOnClicked'");
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so
    // cancelBtnOnClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.cancelBtnOnClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.listBottomEdge = null;
    target.list = null;
  }
}
