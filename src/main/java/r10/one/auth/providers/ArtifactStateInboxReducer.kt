package r10.one.auth.providers

import r10.one.auth.providers.FreshArtifactProvider.ArtifactStateChangeRequest
import r10.one.auth.providers.FreshArtifactProvider.ArtifactStateChangeRequest.ForceRefresh
import r10.one.auth.providers.FreshArtifactProvider.ArtifactStateChangeRequest.UpdateIfNeeded
import r10.one.auth.providers.FreshArtifactProvider.ArtifactStateChangeRequest.UpdateWithMediation

/** Merges queued commands deterministically.
 * - UpdateIfNeeded does not override a pending request.
 * - A pending ForceRefresh stays a ForceRefresh but takes the mediation of a later UpdateWithMediation. **/
internal object ArtifactStateInboxReducer : (ArtifactStateChangeRequest, ArtifactStateChangeRequest) -> ArtifactStateChangeRequest {
    /**
     * A later UpdateIfNeeded never replaces whatever is queued, so merging it is a no-op.
     */
    override fun invoke(current: ArtifactStateChangeRequest, latest: ArtifactStateChangeRequest) : ArtifactStateChangeRequest = when (latest) {
       UpdateIfNeeded -> current

       is UpdateWithMediation -> when (current) {
           is ForceRefresh -> current.copy(mediation = latest.mediation)
           else            -> latest
       }

       is ForceRefresh  -> latest
    }
}
