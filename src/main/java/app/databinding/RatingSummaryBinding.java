/*
 * Base binding for a rating summary with two rating bars and three text views, driven by one
 * RatingSummary variable. bind attaches a binding of this type to an existing view of the
 * rating_summary layout, and getRatingSummary returns mRatingSummary, null until a subclass's
 * setter stores a value.
 */
package app.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import app.review.RatingSummary;
import com.valvilio.shopping.R;

public abstract class RatingSummaryBinding extends androidx.databinding.ViewDataBinding {

    public RatingSummary mRatingSummary;
    public final TextView averageRatingValue;
    public final RatingBar averageRatingView;
    public final RatingBar ratingBar;
    public final TextView description;
    public final TextView ratingText;

    public static final int DEFAULT_STATE = 0;

    public RatingSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView averageRatingValue, RatingBar averageRatingView, RatingBar ratingBar, TextView description, TextView ratingText) {
        super(bindingComponent, root, 0);
        this.averageRatingValue = averageRatingValue;
        this.averageRatingView = averageRatingView;
        this.ratingBar = ratingBar;
        this.description = description;
        this.ratingText = ratingText;
    }

    public abstract void setRatingSummary(RatingSummary ratingSummary);

    public RatingSummary getRatingSummary() {
        return mRatingSummary;
    }

    public static RatingSummaryBinding bind(View view) {
        // Uses the default DataBindingComponent, so any component set through DataBindingUtil
        // applies to this binding.
        return (RatingSummaryBinding) androidx.databinding.ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.rating_summary);
    }

}
