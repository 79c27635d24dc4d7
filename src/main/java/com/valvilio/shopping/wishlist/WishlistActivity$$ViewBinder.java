/*
 * Fills the three view fields of a WishlistActivity from the source when bound and sets them back
 * to null when unbound, so the activity keeps no view references after unbind.
 */
package com.valvilio.shopping.wishlist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.common.ui.widget.CustomGridView;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;

public class WishlistActivity$$ViewBinder<T extends WishlistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, 2131689657, "field 'mMessageView'");
    target.messageView = (TextView) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131689656, "field 'mGridView'");
    target.gridView = (CustomGridView) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, 2131689637, "field 'mSwipeLayout'");
    target.swipeLayout = (CustomSwipeRefreshLayout) ButterKnife.Finder.a(view);
  }

  /**
   * Nulls exactly the fields that bind assigns; a new bound field has to be added in both methods.
   */
  @Override public void unbind(T target) {
    target.messageView = null;
    target.gridView = null;
    target.swipeLayout = null;
  }
}
