package r10.one.auth.providers

import r10.one.auth.fetchers.ArtifactDescriptor
import r10.one.auth.session.SessionMediationOptions

/**
 * An artifact provider regulates the flow of how a consumer retrieves a secure artifact from the backing service.
 */
interface ArtifactProvider<A> {
    val descriptor: ArtifactDescriptor<out A>
    /**
     * Last artifact held by the provider without fetching; null when none is available yet.
     */
    val artifact: A?

    /**
     * Retrieves the artifact using the given mediation options.
     */
    suspend fun artifact(mediation: SessionMediationOptions): Result<A>
}
