/*
 * Request body for a token call, serialized by Moshi with each field under the key given in its
 * @Json annotation.
 */
package com.valvilio.authentication.membership.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use a generated adapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class TokenGetRequest(
    @Json(name = "username") val username: String,
    @Json(name = "password") val password: String,
    @Json(name = "client_id") val client_id: String,
    @Json(name = "client_secret") val client_secret: String
)
