/*
 * Hands out authentication sessions for a client, reusing a stored session when it matches a
 * request and otherwise running a new acquisition under a mutex. currentSession keeps the last
 * obtained session, and inFlightSessionRequest publishes a running acquisition so that other
 * callers await it instead of starting their own. MediationWrapper binds mediation options to a
 * request; when a block fails with UserPresenceRequiredError, it asks the configured
 * UserPresenceMethod once and reruns the block. Each public path opens a telemetry span, carries
 * the OpenTelemetry context into the coroutine, records any exception on the span and ends the
 * span.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)
package r10.one.auth.session


import r10.one.auth.Client
import r10.one.auth.SessionRequest
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import r10.one.auth.ErrorCode
import r10.one.auth.FailedConditionError
import r10.one.auth.GuestLoginError
import r10.one.auth.LogWriter
import r10.one.auth.NetworkError
import r10.one.auth.PendingSession
import r10.one.auth.Session
import r10.one.auth.TimeoutError
import r10.one.auth.UserCancelledError
import r10.one.auth.UserPresenceRequiredError
import r10.one.auth.internal.coroutines.RetryResult
import r10.one.auth.internal.coroutines.StopRetryException
import r10.one.auth.internal.coroutines.asFailureResult
import r10.one.auth.internal.coroutines.getOrNull
import r10.one.auth.internal.coroutines.listener
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.TelemetryTracer
import r10.one.auth.telemetry.traceException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Builds the container with the client's telemetry tracer, an 80.0 refresh percentage and the
 * client's own coroutine scope unless the caller passes others.
 */
public fun sessionContainer(
    client: Client,
    defaultSessionRequest: SessionRequest = SessionRequest.DEFAULT,
    userPresenceMethod: UserPresenceMethod? = null,
    refreshTtlPercentage: Double = 80.0,
    coroutineScope: CoroutineScope = client.coroutineScope,
): SessionProvider = SessionContainer(
    client = client,
    defaultSessionRequest = defaultSessionRequest,
    userPresenceMethod = userPresenceMethod,
    refreshTtlPercentage = refreshTtlPercentage,
    coroutineScope = coroutineScope,
    telemetryTracer = client.telemetryTracer,
)

internal class SessionContainer(
    internal val client: Client,
    defaultSessionRequest: SessionRequest,
    internal val userPresenceMethod: UserPresenceMethod?,
    internal val refreshTtlPercentage: Double,
    override val coroutineScope: CoroutineScope,
    override val telemetryTracer: TelemetryTracer,
    clientId: String = client.clientId,
) : SessionProvider {
    // Defaults to client.clientId, but the constructor parameter lets a caller supply a different
    // id.
    override val clientId: String = clientId

    // Serialises the blocks started by obtainSession, so at most one of them runs at a time in
    // this container.
    private val obtainSessionMutex = Mutex()

    // Set while an acquisition runs and reset to null when it ends or when user presence is
    // granted; @Volatile makes each write visible to callers on other threads.
    @Volatile
    internal var inFlightSessionRequest: Deferred<Session>? = null

    @Volatile
    internal var currentSession: Session? = null

    // Yields null both when nothing is stored and when the stored session is revoked, so a revoked
    // session is never reused.
    override val session: Session?
        get() = currentSession.takeUnless { it == null || it.revoked }

    inner class MediationWrapper(
        val mediation: SessionMediationOptions,
        val request: SessionRequest,
        val retryMediation: Boolean = true,
    ) {
        fun withRequest(request: SessionRequest) = MediationWrapper(mediation, request, retryMediation)

        suspend fun obtainInteractiveSession(): Session = coroutineScope {
            this@SessionContainer.obtainInteractiveSession(this@MediationWrapper)
        }

        @Throws(UserPresenceRequiredError::class)
        suspend fun requestUserPresence() {
            // A missing userPresenceMethod counts as a refusal, so without one this always throws
            // IDUP0004.
            val interactivePresence = userPresenceMethod?.requestUserPresence() ?: false
            if (!interactivePresence) {
                throw UserPresenceRequiredError(ErrorCode.IDUP0004, "Retrieving user presence was not successful")
            }
            // Cleared so that the rerun block does not await the request that was in flight before
            // presence was granted.
            inFlightSessionRequest = null
        }

        /**
         * Makes a copy with retryMediation false, so obtainWithMediation rethrows
         * UserPresenceRequiredError instead of prompting again.
         */
        fun doNotRetryMediationAgain() = MediationWrapper(
            mediation = mediation,
            request = request,
            retryMediation = false
        )

        suspend inline fun obtainWithMediation(crossinline block: suspend () -> Session): Session {
            val span = telemetryTracer.createSpan(SpanNames.OBTAIN_WITH_MEDIATION, SdkLevel.HIGH_LEVEL)
            try {
                // Carries the current OpenTelemetry context into the coroutine context, so it
                // survives suspension and thread switches.
                return withContext(Context.current().asContextElement()) {
                    try {
                        block()
                    } catch (e: UserPresenceRequiredError) {
                        // Ask for user presence once, then try again
                        if (!retryMediation) throw e
                        // The block runs at most twice, because a second UserPresenceRequiredError
                        // from this rerun is not caught here.
                        requestUserPresence()
                        block()
                    }
                }
            } catch (e: Exception) {
                // The exception is recorded on the span before it is rethrown, and finally ends
                // the span on both success and failure.
                throw e.traceException(span)
            } finally {
                span.end()
            }
        }

        suspend fun PendingSession.actualize(): Session {
            val span = telemetryTracer.createSpan(SpanNames.SESSION_ACTUALIZE, SdkLevel.HIGH_LEVEL)
            try {
                return withContext(Context.current().asContextElement()) {
                    // Going through obtainSession means a matching session already in flight is
                    // reused, and actualizeSession is otherwise bounded by the 30-second timeout.
                    obtainSession(request) {
                        runTimeoutable { actualizeSession(span, this@actualize, this@MediationWrapper) }
                    }
                }
            } catch (e: Exception) {
                throw e.traceException(span)
            } finally {
                span.end()
            }
        }
    }

    override val defaultSessionRequest: SessionRequest = defaultSessionRequest

    override suspend fun session(
        mediation: SessionMediationOptions,
        request: SessionRequest?,
    ): Session {
        val request = request ?: defaultSessionRequest
        val span = telemetryTracer.createSpan(SpanNames.SESSION_HIGH_LEVEL, SdkLevel.HIGH_LEVEL, clientId)
        try {
            return withContext(Context.current().asContextElement()) {
                val wrapper = MediationWrapper(mediation, request)
                wrapper.obtainWithMediation {
                    // The stored session is reused only if matchRequest accepts it, meaning it
                    // covers the requested scopes and has the same issuer, subject and audience;
                    // otherwise an interactive session is obtained.
                    session?.takeIf { it.matchRequest(request) } ?: wrapper.obtainInteractiveSession()
                }
            }
        } catch (e: Exception) {
            throw e.traceException(span)
        } finally {
            span.end()
        }
    }

    /**
     * Reuses a matching in-flight or finished session; otherwise starts [block] under the mutex
     * and publishes it as the in-flight request until it completes.
     */
    private suspend inline fun obtainSession(
        request: SessionRequest,
        crossinline block: suspend () -> Session,
    ): Session {
        // This fast path runs outside the mutex. A null result, or a session for other scopes or
        // identity, falls through to a new acquisition.
        retryWaitForInFlightSession()?.takeIf { it.matchRequest(request) }?.let { return it }
        return obtainSessionMutex.withLock {
            coroutineScope {
                // Running block as a child lets the Deferred be published to other callers, and
                // coroutineScope does not return until that child finishes.
                val deferred = async { block() }
                inFlightSessionRequest = deferred
                // Cleared whether block returns or throws, so later callers start a fresh attempt
                // instead of awaiting a failed request.
                val session = try { deferred.await() } finally { inFlightSessionRequest = null }
                // Reached only after success, so a failed attempt leaves the previous
                // currentSession in place.
                currentSession = session
                session
            }
        }
    }

    /**
     * Waits for the in-flight session request, retrying up to three times with 500 ms pauses
     * on unexpected exceptions.
     */
    private suspend inline fun retryWaitForInFlightSession(): Session? {
        // For example, if an unexpected exception occurs on every try, tries 1, 2 and 3 run with
        // two 500 ms pauses between them, and the third exception becomes the failure result.
        var attempt = 1
        while (true) {
            val message = if (attempt == 1) {
                "* [retryWaitForInFlightSession] Logic try $attempt"
            } else {
                "* [retryWaitForInFlightSession] Logic try $attempt after 500 ms"
            }
            listener?.logReceived(message)
            if (android.util.Log.isLoggable("r10.one.auth.retry", android.util.Log.DEBUG)) {
                LogWriter.write(android.util.Log.DEBUG, message, "", "r10.one.auth.retry")
            }
            // Error is not an Exception, so it is wrapped in StopRetryException to reach the
            // handlers below. Both it and FailedConditionError end the loop without another try,
            // as do the network, guest-login and user-cancel errors.
            val result: RetryResult<Session?> = try {
                try {
                    // With nothing in flight, this returns null at once.
                    return inFlightSessionRequest?.await()
                } catch (e: FailedConditionError) {
                    throw StopRetryException(e)
                } catch (e: Error) {
                    throw StopRetryException(e)
                }
            } catch (e: StopRetryException) {
                e.wrapped.asFailureResult()
            } catch (e: NetworkError) {
                e.asFailureResult()
            } catch (e: GuestLoginError) {
                e.asFailureResult()
            } catch (e: UserCancelledError) {
                e.asFailureResult()
            } catch (e: Exception) {
                if (attempt < 3) {
                    delay(500L)
                    attempt++
                    continue
                }
                e.asFailureResult()
            }
            return result.getOrNull()
        }
    }

    @Throws(TimeoutError::class)
    private suspend inline fun <T> runTimeoutable(crossinline block: suspend CoroutineScope.() -> T): T =
        try {
            // 30000 ms is 30 seconds. The resulting TimeoutCancellationException is rethrown as a
            // TimeoutError with code IDTO0007, so callers get an SDK error rather than a
            // cancellation.
            withTimeout(30000L) { block() }
        } catch (e: TimeoutCancellationException) {
            throw TimeoutError(ErrorCode.IDTO0007, "The set timeout for this function has run out", e)
        }
}
