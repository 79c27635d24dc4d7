/*
 * Abstract binding base holding one TextView with no observed local fields; SingleTextBinding is
 * its concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TextBinding extends androidx.databinding.ViewDataBinding {
    public final TextView textView;

    public TextBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, final TextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }
}
