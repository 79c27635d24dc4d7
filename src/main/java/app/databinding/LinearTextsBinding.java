/*
 * Abstract binding base for a LinearLayout container holding a title and a subtitle TextView. It
 * observes no local fields and has no bound variable; LinearTextBinding is its concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LinearTextsBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public LinearTextsBinding(androidx.databinding.DataBindingComponent _bindingComponent,
            View _root,
            final LinearLayout container,
            final TextView titleText,
            final TextView subtitleText) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
