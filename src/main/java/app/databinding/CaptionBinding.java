/*
 * Abstract binding base holding a single TextView. It observes no local fields, so the superclass
 * gets a count of zero.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class CaptionBinding extends androidx.databinding.ViewDataBinding {
    public final TextView textView;

    public CaptionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            final TextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }
}
