/*
 * Subscriber identity nested in the add request; the memberId property travels under the JSON key
 * rakutenMemberId.
 */
package com.valvilio.rakutenapi.model.newsletter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Person(
    @Json(name = "emailAddress") val emailAddress: String,
    @Json(name = "name") val name: String,
    @Json(name = "rakutenMemberId") val memberId: String
)
