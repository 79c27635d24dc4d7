@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.rae

import r10.one.auth.environment.AuthorizationServiceEnvironment
import r10.one.auth.environment.RakutenAudiences
import r10.one.auth.internal.toUri

/**
 * A builder for the [Adapter]'s configuration.
 */
@ConfigurationDsl
public class ConfigurationBuilder {
    /**
     * A base URL, used when [env] does not provide one.
     */
    public var baseUrl: String? = null

    /**
     * A target environment that defines the base URL and the audience.
     *
     * Use [proxyAudience] to adjust the audience value.
     */
    public var env: AuthorizationServiceEnvironment? = null

    /**
     * A service identifier for the request. Mandatory.
     */
    public var service: String? = null

    /**
     * A scope for the request. Mandatory.
     */
    public var scope: Set<String>? = null

    /**
     * An expiration setting for the request.
     */
    public var expiryTime: Expiration? = null

    /**
     * An audience for the request.
     *
     * Defaults to the audience name of [env], or to the API catalogue audience.
     */
    public var proxyAudience: String? = null

    /**
     * DEFAULT_SPECIFIER is only the last fallback for the audience, used when neither
     * proxyAudience nor env supplies one.
     */
    private companion object {
        @Deprecated("")
        private val DEFAULT_SPECIFIER = RakutenAudiences.ApiCatalogueForRAE.name
    }

    internal fun build(): Configuration {
        // The environment is resolved for the API catalogue audience; with no env this is null and
        // baseUrl must be set instead.
        val environment = env?.audience(RakutenAudiences.ApiCatalogueForRAE)
        // The environment's base URL takes precedence over the explicit baseUrl, which is only
        // read when env gives none.
        val baseUrl = environment?.baseUrl
            ?: baseUrl
            ?: throw IllegalArgumentException("Invalid RAE configuration: either env or baseUrl must be specified")
        val service = service
            ?: throw IllegalArgumentException("Invalid RAE configuration: service setting is mandatory")
        val scope = scope
            ?: throw IllegalArgumentException("Invalid RAE configuration: scope setting is mandatory")
        // Audience order: explicit proxyAudience, then the environment's audience name, then the
        // API catalogue name.
        val proxyAudience = proxyAudience
            ?: environment?.audienceName
            ?: DEFAULT_SPECIFIER
        // expiryTime stays null when unset; it is the only optional field passed on without a
        // fallback.
        return Configuration(
            baseUrl.toUri(),
            service,
            scope,
            expiryTime,
            proxyAudience
        )
    }
}
