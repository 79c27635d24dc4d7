/*
 * Holds a review summary and its list of reviews, which is read from JSON through the generated
 * adapter and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, with the reviews list
 * framed by a presence flag and its size.
 */
package com.valvilio.rakutenapi.model.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

/**
 * ReviewList
 *
 * @property reviewCount   review count
 * @property reviewCountBuy    review count buyer
 * @property reviews    reviews list
 * @property scoreAverage   score average
 * @property scoreAverageBuy    score average buyer
 */
@JsonClass(generateAdapter = true)
data class ReviewList(
    @Json(name = "review_count") var reviewCount: String? = null,
    @Json(name = "review_count_buy") val reviewCountBuy: String? = null,
    @Json(name = "reviews") var reviews: List<Review>? = null,
    @Json(name = "score_average") val scoreAverage: String? = null,
    @Json(name = "score_average_buy") val scoreAverageBuy: String? = null
) : Parcelable {
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ReviewList> = object : Parcelable.Creator<ReviewList> {
            // Reads fields in exactly the order writeToParcel writes them, so a change to one side
            // must be made on the other.
            override fun createFromParcel(parcel: Parcel): ReviewList {
                val reviewCount = parcel.readString()
                val reviewCountBuy = parcel.readString()
                // A leading 0 marks a null list; otherwise the size and the items follow
                val reviews: ArrayList<Review>?
                if (parcel.readInt() == 0) {
                    reviews = null
                } else {
                    val size = parcel.readInt()
                    reviews = ArrayList(size)
                    for (i in 0 until size) {
                        // Each item is read by Review's CREATOR, which must consume exactly what
                        // review.writeToParcel wrote, or every later field is read from the wrong
                        // place.
                        reviews.add(Review.CREATOR.createFromParcel(parcel))
                    }
                }
                val scoreAverage = parcel.readString()
                val scoreAverageBuy = parcel.readString()
                return ReviewList(reviewCount = reviewCount,reviewCountBuy =  reviewCountBuy,reviews =  reviews,scoreAverage =  scoreAverage,scoreAverageBuy =  scoreAverageBuy)
            }

            override fun newArray(size: Int): Array<ReviewList?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reviewCount)
        dest.writeString(reviewCountBuy)
        // Copied into a local because reviews is a var, so the null check can smart-cast it.
        val reviews = this.reviews
        if (reviews == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // An empty list writes flag 1 and size 0, so it comes back as an empty list rather
            // than null.
            dest.writeInt(reviews.size)
            for (review in reviews) {
                review.writeToParcel(dest, flags)
            }
        }
        dest.writeString(scoreAverage)
        dest.writeString(scoreAverageBuy)
    }
}
