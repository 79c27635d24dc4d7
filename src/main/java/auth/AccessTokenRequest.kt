/*
 * Returns an access token for a token configuration, serving a cached one when the AuthManager has
 * it and fetching a new one otherwise. The configuration type picks both the cache key and the
 * fetch path. RTokenConfig and RidConfig each build a configured provider inside
 * fetchValidArtifact, while WebToken first awaits a provider for its base URL and scope. Each
 * successful fetch moves the session expiry to the artifact's validity and stores the token for
 * later calls.
 */
package auth

import android.util.Log
import androidx.fragment.app.r_2
import com.valvilio.authentication.sdk.SdkUsageException
import r10.one.auth.apic.apic
import r10.one.auth.providers.getArtifacts
import r10.one.auth.session.SessionMediationOptions
import r9.BoundTokenConfigurator

class AccessTokenRequest(private val configuration : TokenConfiguration, private val session : AuthManager,
    private val activity : r_2) {
    suspend operator fun invoke() : AccessToken {
        Log.d("Authentication", "requestAccessToken: $configuration")
        val authAction = when (configuration) {
            is RidConfig -> {
                // Copying the headers into a sorted map puts them in one fixed order in the cache
                // key, whatever order the configuration holds them in.
                AuthAction.Rid(configuration.headers.toSortedMap(), configuration.cacheNamespace)
            }
            else -> {
                AuthAction.Default(configuration)
            }
        }
        // A null here means nothing is cached, so the code falls through to a fresh fetch.
        val cached = session.getCachedArtifact(authAction) as AccessToken?
        if (cached != null) {
            Log.d("Authentication", "Returning cached access token for $configuration")
            return cached
        }
        val prompt = SessionMediationOptions.NO_MEDIATION
        // This runs only on a cache miss and before the type check, so an unsupported
        // configuration still prepares the session before the exception below.
        session.prepareSession()
        when (configuration) {
            is RTokenConfig -> {
                // The scopes are joined with commas and kept on the token; for example, [read,
                // write] becomes "read,write".
                val scopes = configuration.scopes.joinToString(",")
                val artifact = session.fetchValidArtifact {
                    val apic = session.sessionProvider.getArtifacts().apic(
                        ApicConfigurator(configuration)
                    )
                    val tokenProvider = apic.provider()
                    // getOrThrow turns a failed result into an exception inside the fetch block.
                    val value = tokenProvider.artifact(prompt).getOrThrow()
                    value
                }
                session.updateSessionExpiry(artifact.validUntil)
                val token =
                    AccessToken(token = artifact.value, expires = artifact.validUntil, scopes = scopes)
                Log.d("Authentication", "Fetch $artifact for $configuration")
                session.storeArtifact(configuration, token)
                return token
            }
            is RidConfig -> {
                val artifact = session.fetchValidArtifact {
                    val tokenProvider = session.sessionProvider.getArtifacts().BoundTokenFetcher(
                        BoundTokenConfigurator(configuration)).provider()
                    val value = tokenProvider.artifact(prompt).getOrThrow()
                    value
                }
                session.updateSessionExpiry(artifact.validUntil)
                val token = AccessToken(token = artifact.value, expires = artifact.validUntil)
                Log.d("Authentication", "Fetch $artifact for $configuration")
                session.storeArtifact(configuration, token)
                return token
            }
            is WebToken -> {
                // The provider is awaited before fetchValidArtifact, so only the artifact request
                // itself runs inside the fetch block.
                val wait = session.sessionProvider.getArtifacts().accessToken(
                    configuration.baseUrl, configuration.scope, null
                ).provider().awaitValue()
                val service = wait
                Log.d("Authentication", "requestAccessToken: tokenProvider=$service，${service.descriptor}")
                val artifact = session.fetchValidArtifact {
                    val value = service.artifact(SessionMediationOptions.NO_MEDIATION).getOrThrow()
                    value
                }
                session.updateSessionExpiry(artifact.validUntil)
                Log.d("Authentication", "Fetch access token from web service, valid until ${artifact.validUntil}")
                val token = AccessToken(token = artifact.value, expires = artifact.validUntil)
                session.storeArtifact(configuration, token)
                return token
            }
            else -> throw SdkUsageException("Unsupported token configuration: $configuration")
        }
    }
}
