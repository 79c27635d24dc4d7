package r10.one.auth.providers

import kotlinx.coroutines.flow.first
import r10.one.auth.ExpiringArtifact
import r10.one.auth.internal.issuedSecondsAgo
import r10.one.auth.providers.FreshArtifactProvider.ArtifactState
import r10.one.auth.providers.FreshArtifactProvider.ArtifactStateChangeRequest.UpdateIfNeeded
import r10.one.auth.telemetry.logToSpan

/**
 * Suspends until the provider settles, returning the artifact or the failure from an Error or
 * RequireMediation state.
 */
internal suspend fun <T : ExpiringArtifact> FreshArtifactProvider<T, *>.awaitArtifact(): Result<T> {
    // waits for the next settled state until a usable artifact or a failure is found
    while (true) {
        // Only settled states reach this point, so the branches below cover every state collected
        // here.
        val state = ArtifactStateFlow(artifactState).first()

        when {
            state is ArtifactState.Valid<*> -> {
                val isValidSession = state.sourceSession.valid

                // An artifact that expires soon is still accepted if it was issued less than
                // minSecondsBeforeBlockingRefresh seconds ago, which keeps a new artifact from
                // triggering another refresh.
                if (isValidSession && (!expiresSoon(state.artifact) ||
                        state.artifact.issuedSecondsAgo < minSecondsBeforeBlockingRefresh)
                ) {
                    // session is valid and the artifact is fresh enough
                    span?.addEvent("flowValidArtifact")
                    @Suppress("UNCHECKED_CAST")
                    return Result.success(state.artifact as T)
                } else {
                    // ignore this state, because it is outdated
                    resetArtifactState()
                    // request an update if needed
                    requestArtifactStateChange(UpdateIfNeeded)
                }
            }

            state is ArtifactState.Error -> {
                span?.addEvent("flowArtifactInvalidWithError")
                // The throwable is passed to logToSpan before being returned as the failure.
                return Result.failure(state.throwable.logToSpan(span))
            }

            state is ArtifactState.RequireMediation -> {
                span?.addEvent("flowArtifactInvalidWithMediation")
                return Result.failure(state.throwable.logToSpan(span))
            }

        }
    }
}
