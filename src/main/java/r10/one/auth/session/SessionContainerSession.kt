package r10.one.auth.session

import io.opentelemetry.api.trace.Span
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.TimeoutCancellationException
import r10.one.auth.ErrorCode
import r10.one.auth.Session
import r10.one.auth.SessionRequest
import r10.one.auth.TimeoutError
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.endWithOk
import r10.one.auth.telemetry.traceException

// Waits at most 30 seconds for a session; the timeout is reported as a [TimeoutError].
private suspend fun CoroutineScope.awaitSessionWithTimeout(
    lastSession: Session?,
    span: Span,
): Session = try {
    // 30_000 ms is 30 seconds; withTimeout throws a CancellationException subtype when it runs
    // out, which the catch below turns into a TimeoutError.
    withTimeout<Session>(30_000L) {
        waitForLastSession(lastSession, span)
    }
} catch (e: TimeoutCancellationException) {
    throw TimeoutError(
        code = ErrorCode.IDTO0007,
        message = "The set timeout for this function has run out",
        cause = e,
    )
}

// Keeps the pending request in [SessionContainer.inFlightSessionRequest] while it runs
// and stores the received session as the current one.
private suspend fun CoroutineScope.fetchSession(
    container: SessionContainer,
    lastSession: Session?,
    span: Span,
): Session {
    val inFlightSession = async { awaitSessionWithTimeout(lastSession, span) }
    // The deferred is published before awaiting so other callers can find the pending request
    // while it runs.
    container.inFlightSessionRequest = inFlightSession
    // Cleared whether the await returns or throws, so no later caller awaits a failed request.
    val session = try { inFlightSession.await() } finally { container.inFlightSessionRequest = null }

    container.currentSession = session
    return session
}

internal suspend fun CoroutineScope.obtainSession(
    container: SessionContainer,
    span: Span,
    mediation: SessionMediationOptions,
    request: SessionRequest?,
): Session = span.makeCurrent().use {
    span.setAttribute("mediation", mediation.mode.toString())
    val actualSessionRequest = request ?: container.defaultSessionRequest

    // If the mediation mode is ALWAYS we always have a new session request.
    val mediationWrapper = container.MediationWrapper(
        mediationOptions = mediation,
        sessionRequest = actualSessionRequest,
    )
    // ALWAYS skips the cached session entirely and goes straight to the interactive flow.
    if (mediation.mode == MediationMode.ALWAYS) {
        return@use mediationWrapper.obtainInteractiveSession().also { span.endWithOk() }
    }

    val lastSession = container.session
        // If the current session does not match the new request we cannot use it.
        ?.takeIf { lastSession ->
            lastSession.matchRequest(actualSessionRequest)
        } ?: run {
            val telemetry =
                container.telemetryTracer.createSpan(
                    spanNames = SpanNames.OBTAIN_WITH_MEDIATION,
                    apiLevel = SdkLevel.HIGH_LEVEL,
                )
            try {
                // The current tracing context is carried into withContext so spans created inside
                // keep this span as their parent.
                val otelContext = Context.current().asContextElement()
                withContext(otelContext) {
                    container.requestNewSession(actualSessionRequest)
                }
            } catch (e: Exception) {
                throw e.traceException(telemetry)
            } finally {
                telemetry.end()
            }
        }

    // If the found session is not past the configurable percentage,
    // no need to refresh or re-consent it may just be returned.
    if (lastSession.hasTtlPercentageLeft(container.refreshTtlPercentage)) {
        span.addEvent("flowLastSessionHasTtlPercentageLeft")
        span.endWithOk()
        return@use lastSession
    }

    val telemetry =
        container.telemetryTracer.createSpan(
            spanNames = SpanNames.OBTAIN_WITH_MEDIATION,
            apiLevel = SdkLevel.HIGH_LEVEL,
        )
    try {
        val otelContext = Context.current().asContextElement()
        return@use withContext(otelContext) {
            // Otherwise the last session is handed on so the refresh can wait for a session that
            // replaces it.
            fetchSession(container, lastSession, span)
        }
    } catch (e: Exception) {
        throw e.traceException(telemetry)
    } finally {
        telemetry.end()
    }
}
