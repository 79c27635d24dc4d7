/*
 * Wires ShopCategorySelectActivityAB's views: the bottom edge view, the ListView found under the
 * platform list ID, and a click handler on the cancel control that calls cancelBtnOnClicked. The
 * handler is a DebouncingOnClickListener, which suppresses rapid repeated clicks.
 */
package com.valvilio.shopping.shop.search.filter;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShopCategorySelectActivityAB$$ViewBinder<T extends ShopCategorySelectActivityAB> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689643, "field 'listBottomEdge'");
    target.listBottomEdgeView = view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.listView = (ListView) ButterKnife.Finder.a(view);
    view = finder.findRequiredView(source, 2131689641, "method 'cancelBtnOnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.cancelBtnOnClicked(clicked);
        }
      });
  }

  /**
   * Only the two field references are cleared. The cancel listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.listBottomEdgeView = null;
    target.listView = null;
  }
}
