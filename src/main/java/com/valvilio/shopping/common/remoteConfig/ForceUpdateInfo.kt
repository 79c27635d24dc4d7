/*
 * Moshi model of the force-update settings from remote config; every field is nullable, so missing
 * keys become null.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForceUpdateInfo(

    @Json(name = "minVersion") val minVersion: String?,

    @Json(name = "forceUpdateToVersion") val forceUpdateToVersion: List<String>?,

    @Json(name = "title") val title: String?,

    @Json(name = "message") val message: String?
)
