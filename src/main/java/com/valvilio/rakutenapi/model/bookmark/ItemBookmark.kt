/*
 * Describes one bookmarked item: platform, item, shop and category identifiers and names, a
 * minimum and maximum price, and the bookmark time.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a reply that lacks any of these keys still produces an instance.
 */
@JsonClass(generateAdapter = true)
data class ItemBookmark(
    @Json(name = "platform") val platform: String?,
    @Json(name = "itemId") val itemId: String?,
    @Json(name = "itemName") val itemName: String?,
    @Json(name = "shopId") val shopId: String?,
    @Json(name = "categoryId") val categoryId: String?,
    @Json(name = "categoryName") val categoryName: String?,
    @Json(name = "minPrice") val minPrice: Long?,
    @Json(name = "maxPrice") val maxPrice: Long?,
    @Json(name = "bookmarkedTime") val bookmarkedTime: String?,
)
