/*
 * Abstract binding for a layout with two image buttons and a label text view; it observes no
 * fields. The static inflate builds it from the quantity-adjust layout resource with the default
 * binding component, and that is how callers get the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.valvilio.shopping.R;

public abstract class ImageButtonsBinding extends androidx.databinding.ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final ImageButton firstButton;

  public final ImageButton secondButton;

  public final TextView labelText;

  public ImageButtonsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ImageButton firstButton, ImageButton secondButton, TextView labelText) {
    super(_bindingComponent, _root, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.labelText = labelText;
  }

  public static ImageButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged. With false, the view takes root's layout params
    // but is not added to root.
    return androidx.databinding.ViewDataBinding.<ImageButtonsBinding>inflateInternal(inflater,
        R.layout.quantity_adjust_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

}
