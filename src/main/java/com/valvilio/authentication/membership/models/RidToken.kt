/*
 * Holds a uuid and an authorization string, both required and non-null, for Moshi JSON.
 */
package com.valvilio.authentication.membership.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RidToken(
    @Json(name = "uuid") var uuid: String,
    @Json(name = "authorization") var authorization: String,

    )
