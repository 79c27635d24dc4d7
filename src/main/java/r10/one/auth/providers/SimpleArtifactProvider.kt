package r10.one.auth.providers

import r10.one.auth.fetchers.ArtifactFetcher
import r10.one.auth.session.SessionMediationOptions
import r10.one.auth.session.SessionProvider

/**
 * Fetches the artifact from the current session on every request, without caching or background
 * refresh; [artifact] holds the last one fetched.
 */
internal abstract class SimpleArtifactProvider<A, F : ArtifactFetcher<A>>(
    private val sessionProvider: SessionProvider,
    val fetcher: F,
) : ArtifactProvider<A> {

    @Volatile
    override var artifact: A? = null
        protected set

    override suspend fun artifact(mediation: SessionMediationOptions): Result<A> = runCatching {
        fetcher.fetch(sessionProvider.session(mediation)).also { artifact = it }
    }
}
