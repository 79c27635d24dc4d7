/*
 * Serializable token-exchange settings where only audience is required and the rest default to
 * null.
 */
package r10.one.auth

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ExchangeTokenConfiguration internal constructor(
    val audience: String,
    val scope: Set<String>? = null,
    val nonce: String? = null,
    val replay: JsonObject? = null
)
