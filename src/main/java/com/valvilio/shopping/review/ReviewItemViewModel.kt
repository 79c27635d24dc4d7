/*
 * Turns a nullable Review into display fields: title, body text, a reviewer line and a rating.
 * bindReview is the entry point. It builds the reviewer line through buildReviewerInfo, which
 * joins the masked nickname from maskNickname with the date from formatReviewDate. The rating goes
 * into either shopRating or productRating. Fields that bindReview does not assign keep whatever
 * values they already held.
 */
package com.valvilio.shopping.review

import android.annotation.SuppressLint
import android.content.Context
import com.valvilio.rakutenapi.model.review.Review
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.shopping.R
import com.valvilio.shopping.common.GMUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ReviewItemViewModel {
    var title = ""
    var name = ""
    var shopRating = 0f
    var productRating = 0f
    var reviews = ""

    // Keeps the first two characters and masks the rest with asterisks.
    private fun maskNickname(nickname: String) =
        if (nickname.length > 2) {
            nickname.substring(0, 2) + String(CharArray(nickname.length - 2)).replace("\u0000", "*")
        } else nickname

    private fun buildReviewerInfo(context: Context, nickname: String?, reviewDate: String?): String {
        val reviewerBuilder = StringBuilder()
        if (nickname.isNullOrEmpty().not()) {
            reviewerBuilder.append(maskNickname(nickname))
        }
        // The date is added only when present, through a string resource that takes the formatted
        // date as its argument; nothing is inserted between the nickname and this text.
        if (reviewDate.isNullOrEmpty().not()) {
            reviewerBuilder.append(
                context.getString(
                    R.string.produr_review_created_at,
                    formatReviewDate(reviewDate)
                )
            )
        }
        return reviewerBuilder.toString()
    }

    // Converts the API's UTC timestamp into the app's local date format.
    @SuppressLint("SimpleDateFormat")
    private fun formatReviewDate(reviewDate: String?): String {
        try {
            val sdfInput = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
            // Parsing as UTC and then formatting with a SimpleDateFormat that keeps the default
            // time zone shifts the timestamp into the device's zone.
            sdfInput.timeZone = TimeZone.getTimeZone("UTC")
            val apiDate = sdfInput.parse(reviewDate)
            val sdfOutput = SimpleDateFormat(GMUtils.getDateFormat(), Locale.getDefault())
            return sdfOutput.format(apiDate)
        } catch (e: ParseException) {
            // An unparseable date is rethrown unchecked, so it propagates out of bindReview rather
            // than being skipped.
            throw IllegalStateException("Exception $e")
        }
    }

    fun bindReview(context: Context, review: Review?) {
        if (review != null) {
            this.title = review.title ?: ""
            this.reviews = review.review ?: ""
            this.name = buildReviewerInfo(context, review.nickName?.trim(), review.createdAt)
            val rating = review.score?.toFloat()
            if (rating != null) {
                // The string form of the SHOP enum constant is compared with the review's type
                // string; any other value, including null, sends the rating to productRating.
                if (ReviewListRequest.ReviewType.SHOP.toString() == review.reviewType)
                    this.shopRating = rating
                else
                    this.productRating = rating
            }
        }
    }

    companion object
}
