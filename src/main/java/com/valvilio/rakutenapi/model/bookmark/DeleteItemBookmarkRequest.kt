/*
 * Holds a required list of DeleteItemBookmarkBody entries under the single JSON key
 * "itemBookmarks".
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DeleteItemBookmarkRequest (
    @Json(name = "itemBookmarks")
    val itemBookmarks: List<DeleteItemBookmarkBody>
)
