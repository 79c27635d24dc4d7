/*
 * Abstract binding holding eleven views: a submit button, eight text views, an action row and a
 * frame container. It has no variables and no observed fields, and CheckoutBinding supplies the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
  public static final int NONE;

  public final LinearLayout actionRow;

  public final TextView badgeText;

  public final TextView countText;

  public final FrameLayout container;

  public final TextView noteText;

  public final TextView priceText;

  public final TextView statusText;

  public final TextView subtitleText;

  public final Button submitButton;

  public final TextView titleText;

  public final TextView detailText;

  static {
    NONE = 0;
  }

  /**
   * Parameter order differs from the order the fields are declared in, and eight parameters are
   * TextView, so a swapped pair of text arguments would compile but bind the wrong views.
   */
  public ToolbarBinding(DataBindingComponent _bindingComponent, View _root,
      Button submitButton, TextView titleText, TextView priceText,
      TextView subtitleText, TextView statusText, TextView detailText, LinearLayout actionRow,
      TextView badgeText, TextView countText, TextView noteText, FrameLayout container) {
    super(_bindingComponent, _root, 0);
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.actionRow = actionRow;
    this.badgeText = badgeText;
    this.countText = countText;
    this.noteText = noteText;
    this.container = container;
  }
}
