/*
 * Describes one followed shop: its platform, identifiers, name and URL, the IDs of items followed
 * there, and when it was bookmarked, kept as a string. Every property may be null.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopBookmark(
    /** プラットフォーム  */
    @Json(name = "platform") val platform: String?,
    /** ショップ ID  */
    @Json(name = "shopId") val shopId: String?,
    /** マーチャント ID  */
    @Json(name = "merchantId") val merchantId: String?,
    /** ショップ URL  */
    @Json(name = "shopUrl") val shopUrl: String?,
    /** ショップ名  */
    @Json(name = "shopName") val shopName: String?,
    /** フォローした商品の ID リスト  */
    @Json(name = "followedItemIds") val followedItemIds: List<String>?,
    /** フォロー日時  */
    @Json(name = "bookmarkedTime") val bookmarkedTime: String?,
)
