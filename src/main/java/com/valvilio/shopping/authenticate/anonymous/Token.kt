package com.valvilio.shopping.authenticate.anonymous

import java.sql.Timestamp

/**
 * isValid is mutable so a rejected token can be flagged and saved again.
 */
data class Token(
    val accessToken: String,
    val expiredAt: Timestamp,
    val scope: String,
    var isValid: Boolean = true
)
