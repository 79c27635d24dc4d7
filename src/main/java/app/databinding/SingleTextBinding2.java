/*
 * Base binding that only stores one TextView, singleText; it has no variables and reserves no
 * observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBinding2 extends androidx.databinding.ViewDataBinding {

    public final TextView singleText;

    public static final int DEFAULT_STATE = 0;

    public SingleTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView singleText) {
        super(bindingComponent, root, 0);
        this.singleText = singleText;
    }
}
