/*
 * Abstract binding base holding only a LinearLayoutCompat container, with no variables and no
 * observed fields; callers reach the layout through container.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class LinearLayoutBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LinearLayoutCompat container;

    static {
        DEFAULT_VALUE = 0;
    }

    public LinearLayoutBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            final LinearLayoutCompat container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
