/*
 * Collects configuration values through a DSL and turns them into a
 * ServiceConfigurationDocumentModel.
 */
package r10.one.auth

import r10.one.auth.internal.ServiceConfigurationDocumentModel

@ClientRequestDsl
class ServiceConfigurationBuilder {

    /**
     * All five lateinit endpoints must be set before build(). Reading an unset one there throws
     * UninitializedPropertyAccessException, while the three sets stay null when they are omitted.
     */
    lateinit var issuer: String
    lateinit var authorizationEndpoint: String
    lateinit var tokenEndpoint: String
    lateinit var revocationEndpoint: String
    lateinit var tokenAuthority: String
    var supportedScopes: Set<String>? = null
    var supportedClaims: Set<String>? = null
    var supportedUILocales: Set<String>? = null

    internal fun build(): ServiceConfiguration = ServiceConfigurationDocumentModel(
        issuer = issuer,
        authorizationEndpoint = authorizationEndpoint,
        tokenEndpoint = tokenEndpoint,
        revocationEndpoint = revocationEndpoint,
        tokenAuthority = tokenAuthority,
        supportedScopes = supportedScopes,
        supportedClaims = supportedClaims,
        supportedUILocales = supportedUILocales
    )
}
