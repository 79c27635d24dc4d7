/*
 * Maps an error reply's JSON "message" string array and "status" number onto nullable fields,
 * typed as an UpstreamResponse.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class PageDesignShopWidgetBulkGetErrorResponse(
    /**
     * Message list
     */
    @Json(name = "message") val messageList: List<String>?,
    /**
     * Status code
     */
    @Json(name = "status") val status: Int?
) : UpstreamResponse
