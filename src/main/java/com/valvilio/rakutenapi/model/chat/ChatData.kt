/*
 * Moshi-mapped holder for three optional strings, read from and written to JSON objects under the
 * same key names.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatData(
    @Json(name = "chatUserId")
    val chatUserId: String?,
    @Json(name = "chatUserToken")
    val chatUserToken: String?,
    @Json(name = "signUpTime")
    val signUpTime: String?,
)
