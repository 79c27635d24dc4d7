/*
 * Abstract binding for an image item: an app-compat thumbnail, a label and a frame container, with
 * no variables or observed fields. ThumbnailRowBinding fills it from mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final TextView label;

  public final AppCompatImageView thumbnail;

  public ItemImageBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatImageView thumbnail, TextView label, FrameLayout container) {
    super(_bindingComponent, _root, 0);
    this.thumbnail = thumbnail;
    this.label = label;
    this.container = container;
  }
}
