package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Binding for a layout with one text view and no variables.
 */
public abstract class SingleTextBinding2 extends T1.h_2 {

    public final TextView singleText;

    public static final int DEFAULT_STATE = 0;

    public SingleTextBinding2(T1.d_2 bindingComponent, View root, TextView singleText2) {
        super(bindingComponent, root, 0);
        this.singleText = singleText2;
    }
}
