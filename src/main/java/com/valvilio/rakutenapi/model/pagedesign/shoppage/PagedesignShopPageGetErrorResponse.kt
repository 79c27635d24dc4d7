/*
 * Carries an error reply's nullable message list and status code, and serves as an
 * UpstreamResponse wherever that type is accepted.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
public data class PagedesignShopPageGetErrorResponse(
    @Json(name = "message")
    public val message: List < String >?,
    @Json(name = "status")
    public val status: Int?
): UpstreamResponse
