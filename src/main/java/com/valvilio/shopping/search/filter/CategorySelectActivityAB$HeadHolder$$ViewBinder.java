/*
 * Fills the header holder's breadcrumb container and title text fields from the header view passed
 * as source, and unbind nulls both so the holder drops those views. HeadHolder's constructor
 * reaches this binder through ButterKnife.bind.
 */
package com.valvilio.shopping.search.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class CategorySelectActivityAB$HeadHolder$$ViewBinder<T extends CategorySelectActivityAB.HeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.header_list, "field 'headerList'");
    target.headerList = (LinearLayout) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, R.id.filter_header_text, "field 'headerText'");
    target.headerText = (TextView) ButterKnife.Finder.a(view);
  }

  @Override public void unbind(T target) {
    target.headerList = null;
    target.headerText = null;
  }
}
