package app.databinding;

import android.view.View;
import android.widget.TextView;

import binding.BindingComponent;
import binding.DataBinding;

/**
 * Base for layouts that show only a title.
 */
public abstract class TitleBinding extends DataBinding {
  public static final int NONE;

  public final TextView title;

  static {
    // Assigned in a static block, so it is not a compile-time constant.
    NONE = 0;
  }

  public TitleBinding(BindingComponent _bindingComponent, View _root, TextView title) {
    // Zero observable local fields.
    super(_bindingComponent, _root, 0);
    this.title = title;
  }
}
