/*
 * Bookmark reply with a nullable status and a nullable list of message strings.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseBookmarkResponse(
    @Json(name = "status") val status: String?,
    @Json(name = "message") val message: List<String>?
)
