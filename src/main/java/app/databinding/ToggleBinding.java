/*
 * Abstract binding with two nullable Boolean variables, favorite and selected, each with an
 * abstract setter; the observable field count is passed through unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding extends ViewDataBinding {
  public Boolean favorite;

  public Boolean selected;

  public ToggleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFavorite(Boolean value);

  public abstract void setSelected(Boolean value);
}
