package com.valvilio.shopping.authenticate.anonymous

import java.sql.Timestamp
import jp.co.valvilio.api.ichiba.model.IchibaSession

/**
 * isValid is mutable so a rejected token can be flagged and saved again.
 */
data class Token(
    val accessToken: String,
    val expiredAt: Timestamp,
    val scope: String,
    var isValid: Boolean = true
) {
    /**
     * Usable while not flagged invalid and not yet expired.
     */
    fun isUsable(): Boolean = isValid && expiredAt.time > System.currentTimeMillis()
}

/**
 * The session's expiry is counted in seconds from now.
 */
fun IchibaSession.toToken(): Token =
    Token(accessToken, Timestamp(System.currentTimeMillis() + expiresIn * 1000L), scope)
