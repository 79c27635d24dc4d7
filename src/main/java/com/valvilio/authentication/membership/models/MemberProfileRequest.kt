/*
 * Immutable holder of three strings; as a data class it compares by field value.
 */
package com.valvilio.authentication.membership.models

data class MemberProfileRequest(val uuid: String, val type: String, val auth: String)
