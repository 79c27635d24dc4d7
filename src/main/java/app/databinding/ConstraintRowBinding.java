package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a row layout with dividers, icons and three pairs of table rows; it has no
 * variables.
 */
public abstract class ConstraintRowBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView arrow;
    public final View background;
    public final View bottomDivider;
    public final ConstraintLayout checkableLabel;
    public final TextView description;
    public final TextView detailText;
    public final View divider;
    public final ImageView icon;
    public final ImageView icon2;
    public final ImageView icon3;
    public final TextView label;
    public final ImageView mask;
    public final ImageView picture;
    public final ImageView questionIcon;
    public final TextView row1;
    public final TableRow row1Small;
    public final TableRow row2;
    public final TableRow row2Small;
    public final TableRow row3;
    public final TableRow row3Small;
    public final ImageView rowLeftText;
    public final View topDivider;

    public ConstraintRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView arrow, View background, View bottomDivider, ConstraintLayout checkableLabel, TextView description, TextView detailText, View divider, ImageView icon, ImageView icon2, ImageView icon3, TextView label, ImageView mask, ImageView picture, ImageView questionIcon, TextView row1, TableRow row1Small, TableRow row2, TableRow row2Small, TableRow row3, TableRow row3Small, ImageView rowLeftText, View topDivider) {
        // Zero observable slots because no model is bound; all views are static after inflation.
        super(bindingComponent, root, 0);
        this.arrow = arrow;
        this.background = background;
        this.bottomDivider = bottomDivider;
        this.checkableLabel = checkableLabel;
        this.description = description;
        this.detailText = detailText;
        this.divider = divider;
        this.icon = icon;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.label = label;
        this.mask = mask;
        this.picture = picture;
        this.questionIcon = questionIcon;
        this.row1 = row1;
        this.row1Small = row1Small;
        this.row2 = row2;
        this.row2Small = row2Small;
        this.row3 = row3;
        this.row3Small = row3Small;
        this.rowLeftText = rowLeftText;
        this.topDivider = topDivider;
    }
}
