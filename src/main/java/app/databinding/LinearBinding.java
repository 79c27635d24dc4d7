/*
 * Abstract binding that exposes a single linear layout and observes no fields; NONE is a constant
 * zero.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearBinding extends androidx.databinding.ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final LinearLayout linearLayout;

  public LinearBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, 0);
    this.linearLayout = linearLayout;
  }

}
