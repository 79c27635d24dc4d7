/*
 * Builds one cookie provider per service id once, at construction, plus one rz provider, all taken
 * from the session provider's artifacts. The suspend methods fetch cookies through these providers
 * using the given mediation options. The property getters read each provider's current artifact
 * instead.
 */
package r10.one.auth.providers

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import r10.one.auth.Cookie
import r10.one.auth.session.SessionMediationOptions
import r10.one.auth.session.SessionProvider

class LegacyCookieProviderImpl(
    sessionProvider: SessionProvider,
    override val serviceIds: Set<String> = emptySet()
) : LegacyCookieProvider {
    /**
     * Keys equal serviceIds exactly. With the default empty set, allRa and validRa return empty
     * maps and ra returns null for every id.
     */
    private val raProviders =
        serviceIds.associateWith { sessionProvider.artifacts.raCookie(it).provider() }
    private val rzProvider =
        sessionProvider.artifacts.rzCookie.provider()


    /**
     * Starts one async fetch per service inside coroutineScope, so the fetches run concurrently
     * and the call returns only when all of them finish. A thrown exception cancels the other
     * fetches.
     */
    override suspend fun allRa(mediation: SessionMediationOptions): Map<String, Result<Cookie>> =
        coroutineScope {
            raProviders.map { (id, provider) ->
                async {
                    id to provider.artifact(mediation)
                }
            }.awaitAll().toMap()
        }

    /**
     * Recomputed on every read, and services whose provider holds no artifact are left out.
     */
    override val validRa: Map<String, Cookie>
        get() = raProviders.asSequence().mapNotNull { (key, value) ->
            value.artifact?.let { key to it }
        }.toMap()

    override suspend fun ra(
        serviceId: String,
        mediation: SessionMediationOptions
    ): Result<Cookie>? {
        // Null means the service id is unknown; a failed fetch comes back as a Result instead.
        val cookieProvider = raProviders[serviceId] ?: return null
        return cookieProvider.artifact(mediation)
    }

    override suspend fun rz(
        mediation: SessionMediationOptions
    ): Result<Cookie> = rzProvider.artifact(mediation)

    override val rz: Cookie?
        get() = rzProvider.artifact
}
