/*
 * Holds a nullable list of SourceConfig entries, mapped to the JSON key "productDetail".
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendConfigs(
    @Json(name = "productDetail") val productDetail: List<SourceConfig>?
)
