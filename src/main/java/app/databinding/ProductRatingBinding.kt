/*
 * Shows a rating summary: two rating bars, a description, an author-and-date line and a body text.
 * setRatingSummary stores the summary, sets bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. On either bit, executeBindings copies every field into the views at once. No
 * observable fields are registered, so only the setter or a full invalidation updates the views.
 */
package app.databinding

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.rating.RatingBindings
import app.review.RatingSummary

class ProductRatingBinding(
    bindingComponent: DataBindingComponent?, root: View, title: TextView?, ratingBar: RatingBar?,
    averageRating: RatingBar?, ratingCount: TextView?, reviewText: TextView?
) : RatingSummaryBinding(
    bindingComponent,
    root,
    title,
    ratingBar,
    averageRating,
    ratingCount,
    reviewText
) {
    /**
     * Maps six slots with no includes and no id table; slots 1 to 5 are cast to the views, and
     * slot 0 is not read here.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null))

    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : this(
        bindingComponent, root, bindings[1] as TextView, bindings[2] as RatingBar, bindings[3] as RatingBar,
        bindings[4] as TextView, bindings[5] as TextView
    ) {
        // This body runs after the primary constructor, including mDirtyFlags' initializer, so the
        // 0x2 set by invalidateAll is not reset to 0.
        setRootTag(root)
        invalidateAll()
    }

    var mDirtyFlags: Long = 0
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 21, the id setRatingSummary also notifies, is accepted; any other id
        // returns false, telling the caller the variable was not set.
        if (21 == variableId) {
            setRatingSummary(variable as RatingSummary?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setRatingSummary(ratingSummary: RatingSummary?) {
        mRatingSummary = ratingSummary
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun executeBindings() {
        var ratingSummaryItemScore = 0f
        var ratingSummaryTitle: String? = null
        var ratingSummaryAuthorAndDate: String? = null
        var ratingSummaryShopScore = 0f
        var ratingSummaryBody: String? = null
        val titleVisible: Boolean
        val ratingSummary = mRatingSummary
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x3 != 0L) {
            // With a null summary both scores stay 0f and every text stays null, and these are
            // still written to the views below.
            if (ratingSummary != null) {
                // read ratingSummary.itemScore
                ratingSummaryItemScore = ratingSummary.itemScore
                // read ratingSummary.title
                ratingSummaryTitle = ratingSummary.title
                // read ratingSummary.authorAndDate
                ratingSummaryAuthorAndDate = ratingSummary.authorAndDate
                // read ratingSummary.shopScore
                ratingSummaryShopScore = ratingSummary.shopScore
                // read ratingSummary.body
                ratingSummaryBody = ratingSummary.body
            }
            // True only for a non-empty body. Example: a body of "" gives false, and
            // averageRatingValue is then passed to setVisibleOrGone with false.
            titleVisible =
                ratingSummaryBody != null && ratingSummaryBody.length > 0
            // averageRatingView takes the item score, and ratingBar takes the shop score.
            RatingBindings.setRatingOrHide(averageRatingView, ratingSummaryItemScore)
            RatingBindings.setRatingOrHide(ratingBar, ratingSummaryShopScore)
            // description shows the summary title. When the title is null or empty, the view is
            // hidden and its previous text is kept.
            if (ratingSummaryTitle.isNullOrEmpty()) {
                description.setVisibility(View.GONE)
            } else {
                description.setText(ratingSummaryTitle)
                description.setVisibility(View.VISIBLE)
            }
            // ratingText receives authorAndDate, and averageRatingValue receives body.
            TextViewBindingAdapter.setText(ratingText, ratingSummaryAuthorAndDate)
            TextViewBindingAdapter.setText(averageRatingValue, ratingSummaryBody)
            RatingBindings.setVisibleOrGone(
                averageRatingValue, titleVisible
            )
        }
    }
}
