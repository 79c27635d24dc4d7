/*
 * Abstract binding with a single title text view and no variables or observed fields; NONE is a
 * constant zero.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
  public static final int NONE;

  public final TextView title;

  static {
    NONE = 0;
  }

  public TitleBinding(DataBindingComponent _bindingComponent, View _root, TextView title) {
    super(_bindingComponent, _root, 0);
    this.title = title;
  }
}
