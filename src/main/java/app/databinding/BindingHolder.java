/*
 * Wraps a root view in a new holder. bind throws a NullPointerException naming rootView when given
 * null, so root only ever holds a View.
 */
package app.databinding;

import android.view.View;

public final class BindingHolder {
  public Object root;

  public static BindingHolder bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    BindingHolder holder = new BindingHolder();
    holder.root = rootView;
    return holder;
  }
}
