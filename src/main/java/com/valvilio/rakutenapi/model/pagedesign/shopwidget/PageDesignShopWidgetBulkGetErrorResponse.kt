package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import moshi.Json
import moshi.JsonClass

import api.ApiResponse

/**
 * The JSON key "message" maps to messageList, and both fields may be null.
 */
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
) : ApiResponse
