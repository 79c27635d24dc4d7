package com.valvilio.rakutenapi.model.r2p2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three fields are nullable, so a partial item still decodes.
 */
@JsonClass(generateAdapter = true)
data class Reco(
    @Json(name = "id") val id: String?,
    @Json(name = "rtg") val rtg: String?,
    @Json(name = "score") val score: Double?
)
