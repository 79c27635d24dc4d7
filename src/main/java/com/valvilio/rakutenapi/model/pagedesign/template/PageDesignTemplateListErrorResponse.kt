/*
 * Models an error body with an optional list of message strings under "message" and a required
 * integer under "status".
 */
package com.valvilio.rakutenapi.model.pagedesign.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class PageDesignTemplateListErrorResponse(
    @param:Json(name = "message")
    val messageList: List<String>?,
    @param:Json(name = "status")
    val status: Int,
) : UpstreamResponse
