/*
 * Models a CAT audience discovery JSON response, mapping its snake_case keys to Kotlin properties
 * through kotlinx.serialization.
 */
package r10.one.auth.fetchers.cat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of the three keys is missing.
 */
@Serializable
data class CatAudienceDiscoveryResponse(
    @SerialName("methods_supported") val methodsSupported: Set<String>,
    @SerialName("audience_name") val audienceName: String,
    @SerialName("token_endpoint") val tokenEndpoint: String,
)
