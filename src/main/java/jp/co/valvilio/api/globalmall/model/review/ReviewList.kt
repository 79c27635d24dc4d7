/*
 * Holds a review summary (counts, averages and per-score tallies, each with a _buy counterpart,
 * plus the reviews themselves) and carries it between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order. Each nullable nested object gets a 1/0
 * presence int before it, and the review list also gets its size. createFromParcel must read in
 * exactly that order, so the two methods change together. Nested Review and ReviewScore values are
 * written by their own writeToParcel and rebuilt by their CREATORs.
 */
package jp.co.valvilio.api.globalmall.model.review

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.valvilio.rakutenapi.model.review.Review

@Keep
@Suppress("MemberVisibilityCanBePrivate", "unused")
data class ReviewList(
    @Keep
    var review_count: String? = null,
    @Keep
    val review_count_buy: String? = null,
    @Keep
    var reviews: List<Review>? = null,
    @Keep
    val score_average: String? = null,
    @Keep
    val score_average_buy: String? = null,
    @Keep
    val score_count: ReviewScore? = null,
    @Keep
    val score_count_buy: ReviewScore? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(review_count)
        parcel.writeString(review_count_buy)
        // Two reviews write 1, 2, review A, review B. A null list writes only 0, and an empty list
        // writes 1, 0, so null and empty survive as different values.
        reviews?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(score_average)
        parcel.writeString(score_average_buy)
        // Same presence flag as for reviews; ReviewScore itself writes no flag of its own.
        score_count?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        score_count_buy?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    /**
     * Android looks up a static field named CREATOR, which is why the companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<ReviewList> {
        override fun createFromParcel(parcel: Parcel): ReviewList {
            val reviewCount = parcel.readString()
            val reviewCountBuy = parcel.readString()
            // The flag must be consumed before the size. An empty list comes back as an empty
            // mutable list, not null.
            val reviews = if (parcel.readInt() != 0) {
                parcel.readInt().let { size ->
                    mutableListOf<Review>().apply {
                        (0 until size).forEach { _ ->
                            add(Review.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            } else {
                null
            }
            val scoreAverage = parcel.readString()
            val scoreAverageBuy = parcel.readString()
            // Each flag is read right before its ReviewScore, matching the order writeToParcel
            // used for score_count and then score_count_buy.
            val score = if (parcel.readInt() != 0) ReviewScore.createFromParcel(parcel) else null
            val scoreBuy = if (parcel.readInt() != 0) ReviewScore.createFromParcel(parcel) else null
            return ReviewList(
                reviewCount,
                reviewCountBuy,
                reviews,
                scoreAverage,
                scoreAverageBuy,
                score,
                scoreBuy
            )
        }

        override fun newArray(size: Int): Array<ReviewList?> {
            return arrayOfNulls(size)
        }
    }
}
