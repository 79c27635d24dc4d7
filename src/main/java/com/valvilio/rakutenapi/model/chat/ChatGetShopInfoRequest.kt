/*
 * JSON body shape holding an optional list of shop URL strings under shopUrls.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatGetShopInfoRequest(
    @Json(name = "shopUrls")
    val shopUrls: List<String>?,
)
