/*
 * TokenConfiguration case pairing a MembershipAPIService with a map of header names to values.
 */
package com.valvilio.authentication.sdk

import com.valvilio.authentication.membership.MembershipAPIService

data class RidConfiguration(
    val apiService: MembershipAPIService,
    val headers: Map<String, String>
) : TokenConfiguration()
