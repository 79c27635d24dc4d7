/*
 * Carries a refresh token lifetime such as 365d, serialized under the name ttl.
 */
package r10.one.auth.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenConfiguration(
    @SerialName("ttl") val maxAge: String,
)
