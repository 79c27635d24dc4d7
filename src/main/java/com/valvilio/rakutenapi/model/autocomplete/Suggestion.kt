/*
 * Pairs one suggestion's terms text with its cid string list, both nullable.
 */
package com.valvilio.rakutenapi.model.autocomplete

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Suggestion(
    @Json(name = "terms") val terms: String?,
    @Json(name = "cid") val cid: List<String>?
)
