/*
 * Binds the title TextView and the check mark ImageView of a ListItemSelectAdapter.Holder by their
 * resource ids; the string passed with each lookup names the target field.
 */
package com.valvilio.shopping.common.ui.listitemselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class ListItemSelectAdapter$Holder$$ViewBinder<T extends ListItemSelectAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.a(source, R.id.title, "field 'title'");
    target.title = (TextView) ButterKnife.Finder.a(view);
    view = (View) finder.a(source, R.id.check_mark, "field 'checkMark'");
    target.checkMark = (ImageView) ButterKnife.Finder.a(view);
  }

  /**
   * Clears both view references so the holder stops pointing at the row's views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.checkMark = null;
  }
}
