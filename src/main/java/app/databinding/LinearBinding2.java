package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for an image, its container, a line and text; no variables are bound.
 */
public abstract class LinearBinding2 extends androidx.databinding.ViewDataBinding {

    public final ImageView image;
    public final LinearLayout imageLayout;
    public final View line;
    public final TextView text;

    public static final int DEFAULT_STATE = 0;

    public LinearBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView image2, LinearLayout imageLayout2, View line2, TextView text2) {
        super(bindingComponent, root, 0);
        this.image = image2;
        this.imageLayout = imageLayout2;
        this.line = line2;
        this.text = text2;
    }
}
