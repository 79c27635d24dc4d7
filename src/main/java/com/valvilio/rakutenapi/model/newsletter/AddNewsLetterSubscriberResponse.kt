/*
 * Reply to an add-subscriber call, where every field, including the status and message list, may
 * be null.
 */
package com.valvilio.rakutenapi.model.newsletter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddNewsLetterSubscriberResponse(
    @Json(name = "status") val status: Int?,
    @Json(name = "message") val message: List<String>?,
    @Json(name = "subscriberId") val subscriberId: String?,
    @Json(name = "subscriptionId") val subscriptionId: String?
)
