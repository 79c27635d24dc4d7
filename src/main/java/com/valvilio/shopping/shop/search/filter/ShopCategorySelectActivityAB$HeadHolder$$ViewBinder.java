/*
 * Binds the breadcrumb header's views to a HeadHolder: the LinearLayout that receives one row per
 * breadcrumb, and the TextView naming the current category. Both are required lookups by ID, and
 * unbind nulls them.
 */
package com.valvilio.shopping.shop.search.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShopCategorySelectActivityAB$HeadHolder$$ViewBinder<T extends ShopCategorySelectActivityAB.HeadHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689768, "field 'headerList'");
    target.headerList = (LinearLayout) ButterKnife.Finder.a(view);
    view = finder.findRequiredView(source, 2131689769, "field 'headerText'");
    target.headerText = (TextView) ButterKnife.Finder.a(view);
  }

  @Override public void unbind(T target) {
    target.headerList = null;
    target.headerText = null;
  }
}
