/*
 * Wraps a root view. bind rejects null with a NullPointerException naming rootView, while the
 * constructor stores whatever it is given.
 */
package app.databinding;

import android.view.View;

public final class ViewHolderBinder {
  public final View root;

  public ViewHolderBinder(View root) {
    this.root = root;
  }

  public static ViewHolderBinder bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewHolderBinder(rootView);
  }
}
