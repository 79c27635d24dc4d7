/*
 * Holds a member profile read from JSON: sixteen nullable, mutable properties, each read from the
 * JSON key of the same name and defaulting to null, so any key may be absent.
 */
package com.valvilio.authentication.membership.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up MemberProfileResponseJsonAdapter for this class, so
 * adding, renaming or reordering a property must be mirrored there.
 */
@JsonClass(generateAdapter = true)
data class MemberProfileResponse(
    @Json(name = "memberId") var memberId: String? = null,
    @Json(name = "easyId") var easyId: String? = null,
    @Json(name = "firstName") var firstName: String? = null,
    @Json(name = "lastName") var lastName: String? = null,
    @Json(name = "createdDate") var createdDate: String? = null,
    @Json(name = "updatedBy") var updatedBy: String? = null,
    @Json(name = "primaryUsername") var primaryUsername: String? = null,
    @Json(name = "gender") var gender: String? = null,
    @Json(name = "memberUuid") var memberUuid: String? = null,
    @Json(name = "updatedDate") var updatedDate: String? = null,
    @Json(name = "emailVerified") var emailVerified: Boolean? = null,
    @Json(name = "createdBy") var createdBy: String? = null,
    @Json(name = "dob") var dob: String? = null,
    @Json(name = "nickname") var nickname: String? = null,
    @Json(name = "email") var email: String? = null,
    @Json(name = "primaryEmail") var primaryEmail: String? = null,
)
