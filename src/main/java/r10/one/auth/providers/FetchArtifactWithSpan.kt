package r10.one.auth.providers

import io.opentelemetry.api.trace.StatusCode

import r10.one.auth.ExpiringArtifact
import r10.one.auth.fetchers.ArtifactFetcher
import r10.one.auth.internal.ttlPercentageLeft
import r10.one.auth.providers.FreshArtifactProvider.ArtifactStateChangeRequest
import r10.one.auth.providers.LocalLog.logDebug
import r10.one.auth.session.SessionMediationOptions
import r10.one.auth.telemetry.traceException

/**
 * Convenience method that calls [waitForValidArtifactSafe] passing [mediation] with the added
 * functionality of observing and reporting telemetry information.
 * In case that the [refreshTtlPercentage] is 100 or more, or if there´s little remaining TTL,
 * an [ArtifactStateChangeRequest.UpdateWithMediation] event is sent to refresh the artifact in background.
 * **/
internal suspend inline fun <reified A : ExpiringArtifact, F : ArtifactFetcher<A>> FreshArtifactProvider<A, F>.fetchArtifactWithSpan(mediation: SessionMediationOptions): Result<A> {
    span?.makeCurrent().use {
        span?.setAttribute("mediation", mediation.mode.toString())
        span?.setAttribute("requested_artifact", descriptor.uniqueName)
        // Failures come back inside the Result rather than being thrown, so the span is still
        // closed by use.
        val result = waitForValidArtifactSafe(mediation)
        result.onSuccess { artifact ->
            val threshold = refreshTtlPercentage
            // A threshold of 100 or more always requests a background refresh; otherwise refresh
            // only when the TTL left is below it, e.g. threshold 20 with 15% left refreshes.
            if (!(threshold < 100.0 && artifact.ttlPercentageLeft >= threshold)) {
                logDebug { "[${_descriptor.humanizedName}] (Remaining TTL below ${"%.1f".format(refreshTtlPercentage)}) Requesting refresh without mediation" }
                // Refresh is asked with no mediation, so the background update never prompts; the
                // already valid artifact is still returned.
                requestArtifactStateChange(ArtifactStateChangeRequest.UpdateWithMediation(SessionMediationOptions.NO_MEDIATION))
                span?.addEvent("flowUpdateArtifactInBackground")
            } else {
                span?.addEvent("flowArtifactAvailable")
            }
            // OK status is set only on success; failures are recorded through traceException
            // instead.
            span?.setStatus(StatusCode.OK)
        }
        .onFailure { it.traceException(span) }

        return result
    }
}
