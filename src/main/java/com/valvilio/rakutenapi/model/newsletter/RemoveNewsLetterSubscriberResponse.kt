/*
 * Holds a nullable status code and a nullable message list, and either stays null when its JSON
 * member is absent.
 */
package com.valvilio.rakutenapi.model.newsletter

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class RemoveNewsLetterSubscriberResponse(
    @Json(name = "status")
    public val status: Int?,
    @Json(name = "message")
    public val message: List < String >?
)
