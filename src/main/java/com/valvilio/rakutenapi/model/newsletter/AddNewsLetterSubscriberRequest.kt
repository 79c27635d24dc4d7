/*
 * Data sent to add a newsletter subscriber: merchant and shop identifiers plus a nested Person,
 * all required and non-null.
 */
package com.valvilio.rakutenapi.model.newsletter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddNewsLetterSubscriberRequest(
    @Json(name = "merchantId") val merchantId: String,
    @Json(name = "shopId") val shopId: String,
    @Json(name = "person") val person: Person
)
