/*
 * Runs an interactive sign-in inside a high-level telemetry span tagged with the mediation mode.
 * It rejects mediation mode NEVER, requires a calling activity, then runs awaitMediationSession in
 * an async job and returns the Session it produces. Every exception is passed through
 * traceException and rethrown, and the span is ended on every exit path.
 */
package r10.one.auth.session

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.lifecycle.lifecycleScope
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import r10.one.auth.ErrorCode
import r10.one.auth.MediationRequiredError
import r10.one.auth.Session
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.logToSpan
import r10.one.auth.telemetry.traceException

internal suspend fun SessionContainer.obtainInteractiveSession(
    mediationWrapper: SessionContainer.MediationWrapper
): Session {
    val span = telemetryTracer.createSpan(SpanNames.OBTAIN_SESSION_HIGH_LEVEL, SdkLevel.HIGH_LEVEL, clientId)
    try {
        // This is captured before span.makeCurrent runs, so the element carries the caller's
        // context rather than the new span.
        val otelContext = Context.current().asContextElement()
        return withContext(otelContext) {
           span.makeCurrent().use {
               span.setAttribute("mediation", mediationWrapper.mediation.mode.toString())
               // The interactive path refuses NEVER mode with IDMR0007, and the error is logged to
               // the span before it is thrown.
               if (mediationWrapper.mediation.mode == MediationMode.NEVER) {
                   throw MediationRequiredError(
                       ErrorCode.IDMR0007,
                       "Requesting mediation when mediation.mode == NEVER"
                   ).logToSpan(span)
               }

               val currentActivity = mediationWrapper.mediation.callingActivity
                   ?: throw IllegalStateException("mediation.callingActivity should be specified if mediation.mode != NEVER")


               // Run in the calling activity's lifecycle scope, or in a standalone scope if there is none
               val deferredAuthIntentResult = (
                   mediationWrapper.mediation.callingActivity?.lifecycleScope
                       ?: CoroutineScope(SupervisorJob() + Dispatchers.IO + otelContext)
               ).async(SupervisorJob() + Dispatchers.IO + otelContext) {
                   this@obtainInteractiveSession.awaitMediationSession(span, currentActivity, mediationWrapper, otelContext)
               }


               // await returns the session from awaitMediationSession or rethrows its failure,
               // which then reaches the catch below.
               deferredAuthIntentResult.await()
           }
        }
    }catch (e: Exception) {
        // traceException's return value is what gets thrown.
        throw e.traceException(span)
    }finally {
        // The span ends on success and on failure.
        span.end()
    }
}
