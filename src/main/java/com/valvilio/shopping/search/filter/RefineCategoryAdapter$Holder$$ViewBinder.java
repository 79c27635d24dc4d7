/*
 * Fills the title, count, arrow and check views of a category row's Holder from the source,
 * casting each to TextView or ImageView, and nulls all four on unbind.
 * RefineCategoryAdapter.getView then sets their text and visibility.
 */
package com.valvilio.shopping.search.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RefineCategoryAdapter$Holder$$ViewBinder<T extends RefineCategoryAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.a(source, 2131689556, "field 'title'");
    target.title = (TextView) ButterKnife.Finder.a((View) view);
    view = finder.a(source, 2131690186, "field 'count'");
    target.count = (TextView) ButterKnife.Finder.a((View) view);
    view = finder.a(source, 2131690136, "field 'arrow'");
    target.arrow = (ImageView) ButterKnife.Finder.a((View) view);
    view = finder.a(source, 2131690185, "field 'check'");
    target.check = (ImageView) ButterKnife.Finder.a((View) view);
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.count = null;
    target.arrow = null;
    target.check = null;
  }
}
