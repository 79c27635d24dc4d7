/*
 * Data for removing a newsletter subscriber, identified by email address within a merchant and
 * shop.
 */
package com.valvilio.rakutenapi.model.newsletter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveNewsLetterSubscriberRequest(
    @Json(name = "merchantId") val merchantId: String,
    @Json(name = "shopId") val shopId: String,
    @Json(name = "emailAddress") val emailAddress: String
)
