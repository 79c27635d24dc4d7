/*
 * Top-level ranking reply: response is optional, while status must always be a non-null string.
 */
package com.valvilio.rakutenapi.model.ranking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingResponse(
    @Json(name = "response") val response: Response?,
    @Json(name = "status") val status: String
)
