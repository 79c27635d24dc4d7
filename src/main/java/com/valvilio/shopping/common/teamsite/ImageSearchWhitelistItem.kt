/*
 * Moshi-mapped image search whitelist entry whose category_id and score strings are both required,
 * with no defaults.
 */
package com.valvilio.shopping.common.teamsite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageSearchWhitelistItem(
    @Json(name = "category_id") val categoryId: String,
    @Json(name = "score") val score: String
)
