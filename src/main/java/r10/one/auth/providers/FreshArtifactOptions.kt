package r10.one.auth.providers

import r10.one.auth.ExpiringArtifact
import r10.one.auth.fetchers.ArtifactFetcher
import r10.one.auth.session.SessionProvider

/**
 *
 * @property refreshTtlPercentage The percentage of the total TTL at which a request is considered stale and tries to refresh if
 * a subscriber requests an artifact
 * @property minSecondsBeforeBlockingRefresh minimum seconds before we do a blocking refresh, which should only happen when requesting token expires within this range
 */
data class FreshArtifactOptions<A : ExpiringArtifact, F : ArtifactFetcher<A>>(
    val sessionProvider: SessionProvider,
    val fetcher: F,
    val refreshTtlPercentage: Double = 20.0,
    val minSecondsBeforeBlockingRefresh: Long = 60L,
)
