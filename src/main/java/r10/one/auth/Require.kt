/*
 * Serializable pair of optional claim and factor sets, where either set may be null.
 */
package r10.one.auth

import kotlinx.serialization.Serializable

@Serializable
internal class Require(
    val claims: Set<String>? = null,
    val factors: Set<String>? = null
)
