package com.valvilio.shopping.memberservice

/**
 * contain the member id and encrypted member id info
 */
data class MemberIdInfo(val memberId: String, val encryptedMemberId: String)
