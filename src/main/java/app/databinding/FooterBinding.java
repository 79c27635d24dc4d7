/*
 * Abstract binding that holds a row layout and three text labels, with no variables and no
 * observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FooterBinding extends ViewDataBinding {
  public final LinearLayout footerRow;

  public final TextView labelOne;

  public final TextView labelThree;

  public final TextView labelTwo;

  /**
   * The constructor takes the three labels before the row, while the fields are declared row
   * first; callers must follow the parameter order.
   */
  public FooterBinding(DataBindingComponent _bindingComponent, View _root,
      TextView labelOne, TextView labelTwo, TextView labelThree,
      LinearLayout footerRow) {
    super(_bindingComponent, _root, 0);
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.footerRow = footerRow;
  }
}
