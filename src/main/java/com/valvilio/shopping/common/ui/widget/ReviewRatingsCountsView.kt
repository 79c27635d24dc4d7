/*
 * Summary row for product reviews, made of an average score text, a rating bar and a review count.
 * bind hides the whole row when there is no positive average. Otherwise it fills in the average
 * and passes the count to setCount, which shows or hides the rating bar and count text.
 */
package com.valvilio.shopping.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.shopping.R

class ReviewRatingsCountsView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {


    private val view: View
    private val countContainer: FrameLayout?
    private val countTextView: TextView?
    private val averageTextView: TextView?
    var ratingBar: RatingBar? = null


    init {
        // With this view as root, inflate attaches the layout and returns this view, so the
        // lookups below search its children.
        this.view = inflate(context, R.layout.review_ratings_counts_view, this)
        countContainer = view.findViewById<View>(R.id.review_percentage) as FrameLayout?
        countTextView = view.findViewById<View>(R.id.review_count) as TextView?
        averageTextView = view.findViewById<View>(R.id.ratings_average) as TextView?
    }

    private fun setCount(count: String) {
        val size = count.length
        val countTextView = this.countTextView
        // count must be a decimal integer string. An empty string, or a value of zero or less,
        // hides the rating bar and the count text.
        if (size == 0 || count.toLong() <= 0) {
            if (ratingBar != null) {
                ratingBar!!.visibility = View.GONE
            }
            if (countTextView != null) {
                countTextView.visibility = View.GONE
            }
        } else {
            if (ratingBar != null) {
                ratingBar!!.visibility = View.VISIBLE
            }
            if (countTextView != null) {
                countTextView.visibility = View.VISIBLE
            }
            countTextView?.text = String.format(
                context.getString(R.string.reviews_count),
                count
            )
        }
    }

    fun getCountTextView(): TextView? = countTextView

    fun bind(reviewList: ReviewList, listener: View.OnClickListener) {
        setOnClickListener(listener)

        val average = reviewList.scoreAverage
        val count = reviewList.reviewCount ?: ""
        // A null average counts as 0 and hides the row. For example, average "4.5" with count "12"
        // sets the rating to 4.5 and shows both texts.
        val averageFloat = if (average != null) java.lang.Float.parseFloat(average) else 0f
        if (averageFloat > 0) {
            ratingBar?.rating = averageFloat
            this.visibility = View.VISIBLE
            averageTextView?.text =
                String.format(
                    context.
                getString(R.string.average_review),
                                        averageFloat
                )
            setCount(count)
        } else {
            this.visibility = View.GONE
        }
    }
}
