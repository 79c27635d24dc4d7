/*
 * Holds the optional mallId and templateName values for a page design template list query, and is
 * marked as AggregatorRequest query parameters.
 */
package com.valvilio.rakutenapi.model.pagedesign.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest

@JsonClass(generateAdapter = true)
data class PageDesignTemplateListQueryParams(
    @param:Json(name = "mallId")
    val mallId: String?,
    @param:Json(name = "templateName")
    val templateName: String?,
) : AggregatorRequest.QueryParams
