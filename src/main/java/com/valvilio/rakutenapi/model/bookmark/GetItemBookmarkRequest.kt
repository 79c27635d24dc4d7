/*
 * Carries a member ID, an item ID and a platform, all three required non-null strings under JSON
 * keys of the same names.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetItemBookmarkRequest (
    @Json(name = "memberId")
    val memberId: String,
    @Json(name = "itemId")
    val itemId: String,
    @Json(name = "platform")
    val platform: String
)
