/*
 * Abstract binding for a layout whose single bound child is a ComposeView; it has no variables,
 * observes no fields and passes zero as its observable field count.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBinding extends ViewDataBinding {
  public static final int NONE;

  public final ComposeView composeView;

  static {
    NONE = 0;
  }

  public ComposeBinding(DataBindingComponent _bindingComponent, View _root, ComposeView composeView) {
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
  }
}
