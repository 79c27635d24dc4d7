/*
 * Binds SearchResultActivity's views after the parent binder has bound its own. It looks up four
 * required views by id, stores them on the target's fields, and routes the search box's editor
 * actions and the list's item clicks to the target's onEditorAction and onItemClicked. unbind
 * clears the same four fields after the parent unbinds, so the activity holds no view references
 * once the views are released.
 */
package com.valvilio.shopping.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.CustomGridView;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;

public class SearchResultActivity$$ViewBinder<T extends com.valvilio.shopping.search.SearchResultActivity>
    extends BaseSearchActivity$$ViewBinder<T> {
  /**
   * The parent binds first, so inherited views are in place before these. The string passed to
   * findRequiredView names the field or method in the error raised when a view id is missing from
   * the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipeLayout'");
    target.swipeLayout = (CustomSwipeRefreshLayout) ButterKnife.Finder.a(view);
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.gridView = (CustomGridView) ButterKnife.Finder.a(view);
    view = finder.findRequiredView(source, R.id.message_view, "field 'messageView'");
    target.messageView = (TextView) ButterKnife.Finder.a(view);
    view = finder.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
    target.searchLayout = view;
    // Only the action id is passed on; the text view and key event are dropped, and the target's
    // return value tells the editor whether the action was handled.
    view = finder.findRequiredView(source, R.id.search_text, "method 'onEditorAction'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(actionId);
      }
    });
    // This binds the view with the platform list id, not the grid above. Its clicks reach
    // onItemClicked with just the adapter view and position.
    view = finder.findRequiredView(source, android.R.id.list, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClicked(parent, position);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.swipeLayout = null;
    target.gridView = null;
    target.messageView = null;
    target.searchLayout = null;
  }
}
