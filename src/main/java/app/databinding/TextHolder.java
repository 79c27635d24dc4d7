package app.databinding;

import android.widget.TextView;

/**
 * Utility class to store a reference to a TextView.
 */
public final class TextHolder {

    /**
     * The held TextView is fixed at construction and never replaced.
     */
    public final TextView textView;

    public TextHolder(final TextView textView) {
        this.textView = textView;
    }

}
