/*
 * Binds the four views of a RefineShopCategoryAdapter row (title, count, arrow, check) to its
 * holder and releases them again. bind looks up each view by its ID inside the source, casts it to
 * the field's type and stores it; the quoted text names the field the lookup serves. unbind nulls
 * the same four fields.
 */
package com.valvilio.shopping.shop.search.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RefineShopCategoryAdapter$Holder$$ViewBinder<T extends RefineShopCategoryAdapter.Holder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is the required form of the lookup, so a row layout lacking one of these IDs fails here
    // instead of leaving a null field.
    view = finder.findRequiredView(source, 2131689556, "field 'title'");
    target.titleView = (TextView) ButterKnife.Finder.a(view);
    view = finder.findRequiredView(source, 2131690186, "field 'count'");
    target.countView = (TextView) ButterKnife.Finder.a(view);
    view = finder.findRequiredView(source, 2131690136, "field 'arrow'");
    target.arrowView = (ImageView) ButterKnife.Finder.a(view);
    view = finder.findRequiredView(source, 2131690185, "field 'check'");
    target.checkView = (ImageView) ButterKnife.Finder.a(view);
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.countView = null;
    target.arrowView = null;
    target.checkView = null;
  }
}
