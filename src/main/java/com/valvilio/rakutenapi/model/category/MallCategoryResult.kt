/*
 * Wrapper for a category list response in which both fields are non-null with no defaults, and the
 * JSON key "rakutenCategories" maps to response.
 */
package com.valvilio.rakutenapi.model.category

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class MallCategoryResult(
    @Json(name = "rakutenCategories") val response: List<MallCategoryApiC>,
    @Json(name = "status") val status: Int,
) : UpstreamResponse
