@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.apic

import r10.one.auth.environment.AuthorizationServiceEnvironment
import r10.one.auth.environment.RakutenAudiences
import r10.one.auth.internal.toUri

@ConfigurationDsl
class ConfigurationBuilder {

    /**
     * Name of the custom audience the client will be generating access tokens for
     */
    var customAudienceName: String? = null

    /**
     * Scopes that tokens generated will be valid for
     */
    var scope: Set<String> = emptySet()

    /**
     * Environment for which the tokens will be generated, cf. [AuthorizationServiceEnvironment]
     */
    var env: AuthorizationServiceEnvironment? = null

    /**
     * URL to use for generating tokens
     */
    var baseUrl: String? = null

    /**
     * API-C default token generation endpoint relative to [baseUrl]
     */
    var tokenEndpoint: String? = null

    /**
     * Token lifetime in seconds; must be greater than [MIN_TOKEN_TTL_SECONDS], defaults to 300 when not set
     */
    var tokenTtlSeconds: Long? = null
        set(value) {
            // The bound is strict, so 60 is rejected. Null is accepted and restores the 300
            // default.
            require(value == null || value > MIN_TOKEN_TTL_SECONDS) { "tokenTtlSeconds must be greater than $MIN_TOKEN_TTL_SECONDS" }
            field = value
        }

    /**
     * With baseUrl but no env, customAudienceName is still required, or this throws
     * IllegalArgumentException.
     */
    internal fun build(): Configuration {
        // The env audience's baseUrl wins over an explicit baseUrl. customAudienceName wins over
        // the env audience name.
        val baseAudience = env?.audience(RakutenAudiences.ApiCatalogue)
        val baseUrl = (baseAudience?.baseUrl
            ?: baseUrl
            ?: throw IllegalArgumentException("Invalid API-C configuration: either env or baseUrl must be specified")).toUri()
        return Configuration(
            baseUrl = baseUrl,
            scope = scope,
            audience = customAudienceName
                ?: baseAudience?.audienceName
                ?: throw IllegalArgumentException("Either env or customAudienceName (or both) must be specified"),
            tokenEndpoint = tokenEndpoint ?: "/id_sdk/apic/access_token",
            tokenTtlSeconds = tokenTtlSeconds ?: 300
        )
    }

    companion object {
        private const val MIN_TOKEN_TTL_SECONDS = 60L
    }
}
