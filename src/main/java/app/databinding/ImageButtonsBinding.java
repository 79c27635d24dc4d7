package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Abstract binding for a pair of image buttons with a label, with no variables.
 */
public abstract class ImageButtonsBinding extends T1.h_2 {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final ImageButton firstButton;

  public final ImageButton secondButton;

  public final TextView labelText;

  public ImageButtonsBinding(T1.d_2 _bindingComponent, View _root,
      ImageButton firstButton, ImageButton secondButton, TextView labelText) {
    // No observed fields, so change callbacks never reach this binding.
    super(_bindingComponent, _root, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.labelText = labelText;
  }

}
