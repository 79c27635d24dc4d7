/*
 * Fills the activity's view fields and wires its close button: inject stores the views obtained
 * from source into listBottomEdge, list and swipeLayout and hooks close_button to
 * closeBtnOnClicked, while reset clears the same three fields.
 */
package com.valvilio.shopping.search.filter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvilio.shopping.R;

public class CategorySelectActivity$$ViewInjector<T extends CategorySelectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.a(source, R.id.list_bottom_edge, "field 'listBottomEdge'");
    target.listBottomEdge = view;
    view = finder.a(source, android.R.id.list, "field 'list'");
    target.list = ButterKnife.Finder.a(view);
    view = finder.a(source, R.id.swipe_layout, "field 'mSwipeLayout'");
    target.swipeLayout = ButterKnife.Finder.a(view);
    view = finder.a(source, R.id.close_button, "method 'closeBtnOnClicked'");
    // The close button is not kept in a field, so reset has nothing to clear for it; each click is
    // handed to the activity through a debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.closeBtnOnClicked(clickedView);
      }
    });
  }

  @Override public void reset(T target) {
    target.listBottomEdge = null;
    target.list = null;
    target.swipeLayout = null;
  }
}
