/*
 * Immutable credentials holder with a username, a password and a ua pair of strings.
 */
package com.valvilio.authentication.membership.models

data class MemberRequest(
    val username: String,
    val password: String,
    val ua: Pair<String, String>
)
