/*
 * Abstract binding that exposes one flexbox layout and observes no fields; NONE is a constant zero
 * set in a static block.
 */
package app.databinding;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexBindingBinding extends androidx.databinding.ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final FlexboxLayout flexLayout;

  public FlexBindingBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      FlexboxLayout flexLayout) {
    super(_bindingComponent, _root, 0);
    this.flexLayout = flexLayout;
  }

}
