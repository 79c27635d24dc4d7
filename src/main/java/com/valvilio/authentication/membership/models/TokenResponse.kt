/*
 * Holds a token response whose seven fields are all nullable, mutable and default to null, each
 * mapped to its JSON name, such as access_token.
 */
package com.valvilio.authentication.membership.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    @Json(name = "memberUuid")
    var memberUuid: String? = null,
    @Json(name = "access_token")
    var accessToken: String? = null,
    @Json(name = "token_type")
    var tokenType: String? = null,
    @Json(name = "easyId")
    var easyId: String? = null,
    @Json(name = "memberId")
    var memberId: String? = null,
    @Json(name = "tsCreate")
    var tsCreate: Long? = null,
    @Json(name = "tsExpire")
    var tsExpire: Long? = null
)
