/*
 * Holds a service configuration document decoded with kotlinx.serialization. Each snake_case JSON
 * key maps onto a matching ServiceConfiguration property.
 */
package r10.one.auth.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import r10.one.auth.CatConfiguration
import r10.one.auth.ServiceConfiguration

@Serializable
internal data class ServiceConfigurationDocumentModel(
        override val issuer: String,
        @SerialName("authorization_endpoint")
        override val authorizationEndpoint: String,
        @SerialName("token_endpoint")
        override val tokenEndpoint: String,
        @SerialName("revocation_endpoint")
        override val revocationEndpoint: String,
        @SerialName("token_authority_uri")
        override val tokenAuthority: String,
        internal var catConfiguration: CatConfiguration? = null,
        @SerialName("scopes_supported")
        override val supportedScopes: Set<String>? = null,
        @SerialName("claims_supported")
        override val supportedClaims: Set<String>? = null,
        @SerialName("ui_locales_supported")
        override val supportedUILocales: Set<String>? = null
) : ServiceConfiguration {
}
