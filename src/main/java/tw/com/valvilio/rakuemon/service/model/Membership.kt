/*
 * Pairs a membership value with its expiration date; either may be null.
 */
package tw.com.valvilio.rakuemon.service.model

import java.util.Date

data class Membership(
    val expirationDate: Date?,
    val value: String?
)
