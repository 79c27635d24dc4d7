/*
 * Abstract binding with an image and title and subtitle texts, and no variables or observed
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailBinding extends ViewDataBinding {
  public static final int NONE;

  public final ImageView image;

  public final TextView subtitleText;

  public final TextView titleText;

  static {
    NONE = 0;
  }

  /**
   * Parameters come in the order image, title, subtitle, while the fields are declared image,
   * subtitle, title; ThumbnailCardBinding passes them in parameter order.
   */
  public ThumbnailBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView image, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
