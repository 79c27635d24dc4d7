/*
 * Abstract binding base for a layout with six TextViews and a FlexboxLayout of tags. It also holds
 * a Summary model in mSummary, which a subclass's setSummary handles. It observes no local fields,
 * and the constructor only stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import summary.Summary;

public abstract class FlexboxBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView hintText;
    public final TextView labelText;
    public final TextView countText;
    public final TextView titleText;
    public final TextView errorText;
    public final TextView valueText;
    /**
     * FlexboxLayout wraps its children onto new lines as they fill the width, so a varying number
     * of tag views fits.
     */
    public final FlexboxLayout tagsLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public FlexboxBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            final TextView titleText,
            final TextView valueText,
            final TextView labelText,
            final TextView hintText,
            final TextView errorText,
            final FlexboxLayout tagsLayout,
            final TextView countText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.tagsLayout = tagsLayout;
        this.countText = countText;
    }
    public Summary mSummary;

    public abstract void setSummary(Summary summary);
}
