/*
 * Abstract binding for a zoomable image: a TouchImageView, a placeholder image view and an
 * imageUrl string variable set through setImageUrl. It observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.ortiz.touchview.TouchImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TouchImageBinding extends ViewDataBinding {
  public final TouchImageView image;

  public final ImageView placeholder;

  public String imageUrl;

  public TouchImageBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView placeholder, TouchImageView image) {
    super(_bindingComponent, _root, 0);
    this.placeholder = placeholder;
    this.image = image;
  }

  public abstract void setImageUrl(String value);
}
