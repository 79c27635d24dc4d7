/*
 * Connects the activity's layout to its fields: bind fills listBottomEdge, list and swipeLayout
 * from the source and sends clicks on one more view to cancelBtnOnClicked, and unbind nulls the
 * three fields again.
 */
package com.valvilio.shopping.search.filter;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;

public class RankingCategorySelectActivityAB$$ViewBinder<T extends RankingCategorySelectActivityAB> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.a(source, 2131689643, "field 'listBottomEdge'");
    target.listBottomEdge = view;
    view = finder.a(source, android.R.id.list, "field 'list'");
    target.list = (ListView) ButterKnife.Finder.a((View) view);
    view = finder.a(source, 2131689671, "field 'mSwipeLayout'");
    target.swipeLayout = (CustomSwipeRefreshLayout) ButterKnife.Finder.a((View) view);
    // The click is wrapped in a DebouncingOnClickListener whose doClick passes the clicked view to
    // cancelBtnOnClicked; unbind leaves this listener attached to its view.
    view = finder.a(source, 2131689641, "method 'cancelBtnOnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.cancelBtnOnClicked(
        clickedView
        );
      }
    });
  }

  @Override public void unbind(T target) {
    target.listBottomEdge = null;
    target.list = null;
    target.swipeLayout = null;
  }
}
