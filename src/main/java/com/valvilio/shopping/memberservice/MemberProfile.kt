/*
 * Holds a member's id, names and primary email as one immutable value.
 */
package com.valvilio.shopping.memberservice

data class MemberProfile(val memberId: String,
        val firstName: String,
        val lastName: String,
        val primaryEmail: String)
