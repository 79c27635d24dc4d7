/*
 * Base binding for a check row with a success icon and a checkable warning text, driven by one
 * nullable Boolean that a subclass stores through setChecked; it observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

public abstract class CheckedItemBinding extends androidx.databinding.ViewDataBinding {

    public Boolean mChecked;
    public final ImageView successIcon;
    public final CheckedTextView warningText;

    public static final int DEFAULT_STATE = 0;

    public CheckedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView successIcon, CheckedTextView warningText) {
        super(bindingComponent, root, 0);
        this.successIcon = successIcon;
        this.warningText = warningText;
    }

    public abstract void setChecked(Boolean checked);

}
