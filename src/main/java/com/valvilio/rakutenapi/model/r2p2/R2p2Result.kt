/*
 * Holds one decoded recommendation result. Every field is nullable, so any key missing from the
 * JSON becomes null.
 */
package com.valvilio.rakutenapi.model.r2p2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class R2p2Result(
    @Json(name = "reco") val reco: List<Reco>?,
    @Json(name = "reco_count") val reco_count: Int?,
    @Json(name = "sid") val sid: List<String>?,
    @Json(name = "status") val status: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "tracking_tag") val tracking_tag: String?
)
