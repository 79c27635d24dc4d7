/*
 * Binds the CheckedTextView of a SortAdapter.Holder by its sort_view id and clears it on unbind.
 */
package com.valvilio.shopping.common.ui.listitemselect;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class SortAdapter$Holder$$ViewBinder<T extends SortAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.sort_view, "field 'sortView'");
    target.sortView = (CheckedTextView) ButterKnife.Finder.a(view);
  }

  @Override public void unbind(T target) {
    target.sortView = null;
  }
}
