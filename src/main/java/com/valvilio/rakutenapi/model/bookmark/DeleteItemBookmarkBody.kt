/*
 * Names one item bookmark by platform and item ID, both required non-null strings in JSON.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DeleteItemBookmarkBody(
        @Json(name = "platform")
        val platform: String,
        @Json(name = "itemId")
        val itemId: String
)
