/*
 * Holds the parameters of a review list request for Moshi: mall, merchant and review type are
 * required, shop and item ids may be null, and paging defaults to 10 hits on page 1.
 */
package com.valvilio.rakutenapi.model.review

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class ReviewListRequest(
    @Json(name = "mallId") val mallId: String,
    @Json(name = "review_type") val reviewType: ReviewType,
    @Json(name = "merchant_id") val merchantId: String,
    @Json(name = "shop_id") val shopId: String?,
    @Json(name = "item_id") val itemId: String?,
    @Json(name = "hits") var hits: Int? = 10,
    @Json(name = "page") var page: Int? = 1
) {
    @Keep
    @JsonClass(generateAdapter = false)
    enum class ReviewType {
        SHOP,
        ITEM;

        /**
         * Renders SHOP as shop and ITEM as item.
         */
        override fun toString(): String {
            return this.name.lowercase(Locale.getDefault())
        }
    }
}
