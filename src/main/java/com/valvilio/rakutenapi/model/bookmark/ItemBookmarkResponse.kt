/*
 * Holds an item bookmark reply: a numeric status and one ItemBookmark, both nullable.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemBookmarkResponse(
    @Json(name = "status") val status: Int?,
    @Json(name = "itemBookmark") val itemBookmark: ItemBookmark?,
)
