package app.rating

import android.view.View
import android.widget.RatingBar
import androidx.databinding.BindingAdapter

/**
 * Adapters of the rating, review and product layouts.
 */
object RatingBindings {
    @BindingAdapter("visibleOrGone")
    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @BindingAdapter("visibleOrInvisible")
    @JvmStatic
    fun setVisibleOrInvisible(view: View, visible: Boolean?) {
        // INVISIBLE keeps the view's layout space.
        view.visibility = if (visible == true) View.VISIBLE else View.INVISIBLE
    }

    @BindingAdapter("ratingOrHide")
    @JvmStatic
    fun setRatingOrHide(view: RatingBar, rating: Float?) {
        // No rating, or zero, hides the bar without updating it.
        if (rating != null && rating > 0f) {
            view.rating = rating
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
}
