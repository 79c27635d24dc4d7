/*
 * Fetches an artifact once for a session and wraps it as a Valid state that remembers which
 * session produced it.
 */
package r10.one.auth.providers

import r10.one.auth.ExpiringArtifact
import r10.one.auth.Session
import r10.one.auth.fetchers.ArtifactFetcher
import r10.one.auth.providers.FreshArtifactProvider.ArtifactState
import r10.one.auth.providers.LocalLog.logDebug

/**
 * If fetch throws, the exception reaches the caller, so the debug line is logged only after a
 * successful fetch.
 */
internal suspend inline fun <reified A : ExpiringArtifact, F : ArtifactFetcher<A>> FreshArtifactProvider<A, F>.singleFetchAttempt(session: Session) = fetcher.fetch(session)
    .also { logDebug { "[${_descriptor.humanizedName}] single fetch - Artifact fetched" } }
    .let { ArtifactState.Valid(artifact = it, sourceSession = session) }
