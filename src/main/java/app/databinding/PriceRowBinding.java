/*
 * Abstract binding for a row layout made of a label, four linear-layout rows, an icon and three
 * value text views. It declares no variables and observes no fields, so it only gives typed access
 * to views; NONE is a constant zero.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PriceRowBinding extends androidx.databinding.ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final TextView labelText;

  public final LinearLayout firstRow;

  public final ImageView iconView;

  public final TextView firstValue;

  public final LinearLayout secondRow;

  public final TextView secondValue;

  public final LinearLayout thirdRow;

  public final TextView thirdValue;

  public final LinearLayout fourthRow;

  public PriceRowBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      TextView labelText, LinearLayout firstRow, ImageView iconView, TextView firstValue,
      LinearLayout secondRow, TextView secondValue, LinearLayout thirdRow, TextView thirdValue,
      LinearLayout fourthRow) {
    // 0 observed field slots, so nothing here is watched for changes.
    super(_bindingComponent, _root, 0);
    this.labelText = labelText;
    this.firstRow = firstRow;
    this.iconView = iconView;
    this.firstValue = firstValue;
    this.secondRow = secondRow;
    this.secondValue = secondValue;
    this.thirdRow = thirdRow;
    this.thirdValue = thirdValue;
    this.fourthRow = fourthRow;
  }

}
