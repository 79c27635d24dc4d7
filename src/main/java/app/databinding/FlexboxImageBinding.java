/*
 * Abstract binding base for a row with a title, left and right icons, and a FlexboxLayout of tags
 * inside a LinearLayout container. It has no bound variable and observes no local fields, so the
 * constructor only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexboxImageBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LinearLayout container;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleText;
    public final FlexboxLayout tagsLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public FlexboxImageBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            final LinearLayout container,
            final TextView titleText,
            final ImageView leftIcon,
            final ImageView rightIcon,
            final FlexboxLayout tagsLayout) {
        // Zero local fields: nothing here is observed for change notifications.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tagsLayout = tagsLayout;
    }
}
