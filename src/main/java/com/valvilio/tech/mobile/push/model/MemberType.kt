package com.valvilio.tech.mobile.push.model

/**
 * Enum that represents the member type.
 *
 * @see com.valvilio.tech.mobile.push.PushService
 */
enum class MemberType(val type: String) {
    /**
     * These strings match the member and non-member path segments that GetAccessTokenRequest puts
     * in its URLs.
     */
    MEMBER("member"),
    NON_MEMBER("non-member")
}
