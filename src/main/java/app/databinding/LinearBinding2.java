/*
 * Base binding for a layout with an image, its LinearLayout container, a line view and a text
 * view; it has no variables, observes 0 local fields, and only stores the four views given to its
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LinearBinding2 extends androidx.databinding.ViewDataBinding {

    public final ImageView image;
    public final LinearLayout imageLayout;
    public final View line;
    public final TextView text;

    public static final int DEFAULT_STATE = 0;

    public LinearBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView image, LinearLayout imageLayout, View line, TextView text) {
        super(bindingComponent, root, 0);
        this.image = image;
        this.imageLayout = imageLayout;
        this.line = line;
        this.text = text;
    }
}
