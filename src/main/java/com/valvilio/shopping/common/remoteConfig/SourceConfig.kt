/*
 * Holds a data source name with a count and a repeat number, all read from JSON.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SourceConfig(
    @Json(name = "source")
    val source:String,
    @Json(name = "count")
    val count:Int,
    @Json(name = "repeat")
    val repeat:Int
)
