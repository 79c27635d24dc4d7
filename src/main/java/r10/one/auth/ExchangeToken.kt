/*
 * Serializable result holding an optional rejection, expiry string and token.
 */
package r10.one.auth

import kotlinx.serialization.Serializable

@Serializable
internal class ExchangeToken(
    val rejection: Rejection? = null,
    val expire_at: String? = null,
    val token: String? = null
)
