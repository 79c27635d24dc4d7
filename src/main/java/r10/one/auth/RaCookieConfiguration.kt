/*
 * Serializable holder of a service identifier, written to JSON as service_id.
 */
package r10.one.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RaCookieConfiguration(
    @SerialName("service_id")
    val service: String
)
