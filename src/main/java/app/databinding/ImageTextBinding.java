/*
 * Abstract binding base for a title and subtitle with an icon and a divider. It has no variables
 * and observes no fields, so it only stores the views for callers to reach directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding {
    public final View divider;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;

    public ImageTextBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            final TextView titleText,
            final TextView subtitleText,
            final ImageView iconImage,
            final View divider) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.divider = divider;
    }
}
