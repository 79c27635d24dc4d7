/*
 * Keeps one expiring artifact cached and fresh for callers. Requests go into a bounded channel,
 * pass through compress with ArtifactStateInboxReducer, and are handled one at a time by a
 * long-running worker coroutine. For each request, shouldRefresh decides whether to fetch, and the
 * result is published in the artifactState flow. Callers of artifact(mediation) read the cached
 * state, post a request when needed, and suspend until the flow holds a non-None state that passes
 * their check. A fetch gets a session from the session provider and then calls the fetcher under a
 * 60-second timeout, retrying generic failures.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.providers

import io.opentelemetry.api.trace.Span
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import java.io.Closeable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import r10.one.auth.ExpiringArtifact
import r10.one.auth.FailedConditionError
import r10.one.auth.GuestLoginError
import r10.one.auth.NetworkError
import r10.one.auth.Session
import r10.one.auth.UserCancelledError
import r10.one.auth.fetchers.ArtifactFetcher
import r10.one.auth.internal.secondsLeft
import r10.one.auth.internal.splitToPair
import r10.one.auth.internal.ttlPercentageLeft
import r10.one.auth.internal.coroutines.RetryResult
import r10.one.auth.internal.coroutines.StopRetryException
import r10.one.auth.internal.coroutines.asFailureResult
import r10.one.auth.internal.coroutines.asSuccessResult
import r10.one.auth.internal.coroutines.compress
import r10.one.auth.internal.coroutines.getOrThrow
import r10.one.auth.internal.coroutines.listener
import r10.one.auth.internal.coroutines.onFailure
import r10.one.auth.lastMediatedSecondsAgo
import r10.one.auth.session.MediationMode
import r10.one.auth.session.SessionMediationOptions
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.logToSpan
import r10.one.auth.telemetry.traceException

/**
 * Options supply the session provider, the fetcher, the refresh TTL percentage and the
 * blocking-refresh threshold; constructing an instance immediately launches fetchJob in the
 * session provider's scope.
 */
internal abstract class FreshArtifactProvider<A: ExpiringArtifact, F: ArtifactFetcher<A>>(
    options: FreshArtifactOptions<A, F>
): ArtifactProvider<A>, Closeable {

    /**
     * Result of shouldRefresh for one request: IGNORE keeps the current state, REFRESH refetches,
     * and INVALIDATE clears the published state to None before refetching.
     */
    enum class ShouldRefreshResult {
        IGNORE,
        REFRESH,
        INVALIDATE,
    }

    /**
     * None means nothing has been published yet or the state was reset, and waiters skip it; Valid
     * keeps the session the artifact was fetched with so its validity can be rechecked later.
     */
    internal sealed class ArtifactState<out A: ExpiringArtifact> {
        object None : ArtifactState<Nothing>()

        data class RequireMediation(val throwable: Throwable) : ArtifactState<Nothing>()

        data class Valid<A: ExpiringArtifact>(val artifact: A, val sourceSession: Session) : ArtifactState<A>()

        data class Error(val throwable: Throwable) : ArtifactState<Nothing>()

        /**
         * Used only in debug logs; the RequireMediation and Error forms include the throwable's
         * text.
         */
        fun getTypeString() = when(this) {
            None -> "None"
            is RequireMediation -> "RequireMediation $throwable"
            is Valid -> "Valid"
            is Error -> "Error $throwable"
        }
    }

    /**
     * Each request carries the mediation options that are handed to the session provider if the
     * worker decides to fetch.
     */
    sealed class ArtifactStateChangeRequest {
        abstract val mediation:SessionMediationOptions

        /**
         * Carries NO_MEDIATION, so any fetch it triggers asks the session provider for a session
         * with those options.
         */
        object UpdateIfNeeded : ArtifactStateChangeRequest() {
            override val mediation: SessionMediationOptions
                get() = SessionMediationOptions.NO_MEDIATION

            override fun toString(): String {
                return "UpdateIfNeeded"
            }
        }
        /**
         * Refetches only when shouldRefresh allows it, except that mode ALWAYS makes shouldRefresh
         * return REFRESH unconditionally.
         */
        data class UpdateWithMediation(override val mediation: SessionMediationOptions) : ArtifactStateChangeRequest() {
            override fun toString(): String {
                return "UpdateWithMediation(mode=${mediation.mode})"
            }
        }
        /**
         * shouldRefresh returns REFRESH for this request before looking at the current state or
         * the mode.
         */
        data class ForceRefresh(override val mediation: SessionMediationOptions) : ArtifactStateChangeRequest() {
            override fun toString(): String {
                return "UpdateWithMediation(mode=${mediation.mode})"
            }
        }
    }
    private val sessionProvider = options.sessionProvider
    val fetcher = options.fetcher
    /**
     * Shared scope; the worker and the compress step of the inbox both run in it.
     */
    private val coroutineScope = sessionProvider.coroutineScope
    /**
     * If the value is 100 or more, the percentage check is skipped and every request that reaches
     * the TTL step of shouldRefresh refetches a Valid artifact.
     */
    val refreshTtlPercentage = options.refreshTtlPercentage
    /**
     * An artifact with fewer seconds left than this counts as expiring soon and triggers a
     * blocking refresh.
     */
    val minSecondsBeforeBlockingRefresh = options.minSecondsBeforeBlockingRefresh
    private val clientId = options.sessionProvider.clientId
    internal val _descriptor = options.fetcher.descriptor

    private val tracer = options.sessionProvider.telemetryTracer

    /**
     * Replaced on every artifact(mediation) call and read by both the worker and the waiters, so
     * concurrent calls add events to whichever span was set last.
     */
    internal var span: Span? = null

    /**
     * The worker writes this after each fetch, while readers and waiters reset it to None.
     */
    internal val artifactState = MutableStateFlow<ArtifactState<A>>(ArtifactState.None)
    /**
     * Buffer of 5; requestArtifactStateChange uses trySend, so a request that arrives while the
     * buffer is full is not queued.
     */
    private val artifactStateChannel = Channel<ArtifactStateChangeRequest>(5)
    private val artifactStateSend: SendChannel<ArtifactStateChangeRequest> = artifactStateChannel
    /**
     * The worker reads only this compressed channel, never the raw channel.
     */
    private val artifactStateInbox = (artifactStateSend as ReceiveChannel<ArtifactStateChangeRequest>)
        .compress(coroutineScope, compress = ArtifactStateInboxReducer)

    /**
     * Single consumer on Dispatchers.IO that handles one request fully before receiving the next,
     * so this provider never runs two fetches at once.
     */
    private val fetchJob = coroutineScope.launch(Dispatchers.IO) {
        LocalLog.d(_descriptor) {
            "Starting initial fetch"
        }
        // The worker's own view of the state, kept apart from artifactState: readers may reset the
        // flow to None while shouldRefresh still decides from the last fetched result.
        var currentState: ArtifactState<A> = ArtifactState.None
        artifactState.value = currentState

        // If compress returns null, the worker stops here with IllegalArgumentException.
        val inbox = artifactStateInbox ?: throw IllegalArgumentException("Artifact state inbox was null")
        while (true) {
            val req = inbox.receive()
            LocalLog.d(_descriptor) {
                "Artifact State Inbox event received"
            }
            span?.addEvent("flowInboxReceivedNewRequest")
            val shouldRefresh = shouldRefresh(currentState, req)
            LocalLog.d(_descriptor) {
                "Artifact change request: $req. Will refresh: $shouldRefresh"
            }
            // Clearing the published state before the fetch keeps waiters from taking the artifact
            // of an invalid session while the refetch runs.
            if(shouldRefresh == ShouldRefreshResult.INVALIDATE) {
                currentState = ArtifactState.None
                resetArtifactState()
            }
            // REFRESH and INVALIDATE both fetch; retryFetch returns only Valid or Error, and that
            // result replaces both currentState and the flow.
            if(shouldRefresh != ShouldRefreshResult.IGNORE) {
                val mediation = req.mediation
                val newState = retryFetch(mediation)
                LocalLog.d(_descriptor) {
                    "Updated to ${newState.getTypeString()}"
                }
                currentState = newState
                artifactState.value = newState
                LocalLog.d(_descriptor) {
                    "Fetch done"
                }
            }
        }
    }

    /**
     * Example: with minSecondsBeforeBlockingRefresh = 60, an artifact with 59 seconds left expires
     * soon and one with 60 seconds left does not.
     */
    internal fun expiresSoon(artifact: ExpiringArtifact): Boolean {
        val secondsLeft = artifact.secondsLeft
        return secondsLeft < minSecondsBeforeBlockingRefresh
    }

    /**
     * Not suspending. With a full buffer, trySend fails without being closed and the request is
     * dropped silently; only a closed channel throws, and that error is traced on the current
     * span.
     */
    internal fun requestArtifactStateChange(request: ArtifactStateChangeRequest) {
        val result = artifactStateSend.trySend(request)
        if(result.isClosed) {
            val e = result.exceptionOrNull()
            throw IllegalStateException("Artifact State Channel should not be closed", e).traceException(span)
        }
    }

    internal fun resetArtifactState() {
        artifactState.value = ArtifactState.None
    }

    // up to 3 attempts, 500 ms apart; only generic exceptions are retried
    private suspend inline fun retryFetch(
        mediation: SessionMediationOptions = SessionMediationOptions.NO_MEDIATION
    ): ArtifactState<A> {
        // The part of humanizedName before '@', used only to label listener messages.
        val tenantId = _descriptor.humanizedName.splitToPair('@').first
        val result = runCatching {
            LocalLog.d(_descriptor) { "Trying to fetch artifact" }
            listener?.logReceived("[$tenantId] Trying to fetch artifact")
            var attempt = 1
            var retryResult: RetryResult<ArtifactState<A>>
            while (true) {
                val message = if (attempt == 1) {
                    "* [$tenantId] Logic try $attempt"
                } else {
                    "* [$tenantId] Logic try $attempt after 500 ms"
                }
                listener?.logReceived(message)
                if (android.util.Log.isLoggable("r10.one.auth.retry", android.util.Log.DEBUG)) {
                    android.util.Log.println(android.util.Log.DEBUG, "r10.one.auth.retry", "" + message)
                }
                // The specific error types are caught before Exception, so they fail on the first
                // attempt. A StopRetryException is unwrapped so the failure carries the original
                // error.
                retryResult = try {
                    singleFetchAttempt(mediation).asSuccessResult()
                } catch (e: StopRetryException) {
                    e.wrapped.asFailureResult()
                } catch (e: NetworkError) {
                    e.asFailureResult()
                } catch (e: GuestLoginError) {
                    e.asFailureResult()
                } catch (e: UserCancelledError) {
                    e.asFailureResult()
                } catch (e: Exception) {
                    // A 60-second timeout from singleFetchAttempt reaches this branch as a generic
                    // exception. Example: three timeouts take about 3 × 60 s plus two 500 ms
                    // delays before the last timeout becomes the result.
                    if (attempt < 3) {
                        delay(500L)
                        attempt++
                        continue
                    }
                    e.asFailureResult()
                }
                break
            }
            // getOrThrow rethrows the stored failure so the surrounding runCatching turns it into
            // a failed result.
            retryResult.onFailure {
                LocalLog.w(_descriptor, it) { "Unable to fetch artifact" }
            }.getOrThrow()
        }.onFailure {
            LocalLog.w(_descriptor, it.logToSpan(span)) { "Unable to fetch artifact (top-level)" }
        }
        // Every failure becomes ArtifactState.Error holding the throwable, so a fetch failure does
        // not escape into the worker loop and waiters receive the error.
        return result.getOrElse { ArtifactState.Error(it.logToSpan(span)) }
    }

    /**
     * Checks run in order: ForceRefresh or mode ALWAYS gives REFRESH; None, RequireMediation or
     * Error gives REFRESH; a Valid state whose session is no longer valid gives INVALIDATE;
     * otherwise the TTL rules decide.
     */
    private fun shouldRefresh(currentState: ArtifactState<A>, changeRequest: ArtifactStateChangeRequest): ShouldRefreshResult {
        if(changeRequest is ArtifactStateChangeRequest.ForceRefresh) {
            return ShouldRefreshResult.REFRESH
        }
        if(changeRequest.mediation.mode == MediationMode.ALWAYS) {
            return ShouldRefreshResult.REFRESH
        }
        if(currentState == ArtifactState.None || currentState is ArtifactState.RequireMediation || currentState is ArtifactState.Error) {
            return ShouldRefreshResult.REFRESH
        }
        if(currentState !is ArtifactState.Valid) {
            throw NoWhenBranchMatchedException()
        }
        if(!currentState.sourceSession.valid) {
            return ShouldRefreshResult.INVALIDATE
        }
        val artifact = currentState.artifact

        // Example with refreshTtlPercentage = 20: 50% TTL left and enough seconds left gives
        // IGNORE; 10% left gives REFRESH; 50% left but under minSecondsBeforeBlockingRefresh also
        // gives REFRESH.
        val ttlPercentage = refreshTtlPercentage
        // if percentage is enabled and enough of the TTL is still left
        if(ttlPercentage < 100 && artifact.ttlPercentageLeft >= ttlPercentage) {
            if(!expiresSoon(artifact)) {
                return ShouldRefreshResult.IGNORE
            }
        }
        return ShouldRefreshResult.REFRESH
    }


    /**
     * Returns Valid or throws. The 60-second timeout covers only fetcher.fetch, not getting the
     * session.
     */
    private suspend inline fun singleFetchAttempt(mediation: SessionMediationOptions): ArtifactState<A> {
        return trackMediationRequired  {
            LocalLog.d(_descriptor) {"single fetch - Start"}
            val session = sessionProvider.session(mediation)
            LocalLog.d(_descriptor) {"single fetch - Session retrieved"}
            withTimeout(60000L) {
                ArtifactState.Valid(fetcher.fetch(session), session)
            }
        }
    }

    /**
     * A FailedConditionError from the session or the fetch is wrapped in StopRetryException, so
     * retryFetch fails at once instead of retrying. Being inline lets the block make suspend
     * calls.
     */
    private inline fun trackMediationRequired(block: () -> ArtifactState<A>): ArtifactState<A> {
        try {
            return block()
        } catch (t: FailedConditionError) {
            throw StopRetryException(t)
        }
    }

    /**
     * Waits for the first non-None state, which may be the current value. Error and
     * RequireMediation end the wait with a failure. A Valid state that fails isValid causes a
     * reset and a new request, and the loop then waits for the next published state.
     */
    private suspend inline fun waitForValidArtifact(isValid: (ArtifactState.Valid<A>) -> Boolean): Result<A> {
        while (true) {
            when (val state = artifactState.filter { it !is ArtifactState.None }.first()) {
                is ArtifactState.Valid -> {
                    if (isValid(state)) {
                        span?.addEvent("flowValidArtifact")
                        return Result.success(state.artifact)
                    }

                    // we should reset the artifact
                    resetArtifactState()
                    requestArtifactStateChange(ArtifactStateChangeRequest.UpdateIfNeeded)
                }

                is ArtifactState.Error -> {
                    span?.addEvent("flowArtifactInvalidWithError")
                    return Result.failure(state.throwable.logToSpan(span))
                }
                is ArtifactState.RequireMediation -> {
                    span?.addEvent("flowArtifactInvalidWithMediation")
                    return Result.failure(state.throwable.logToSpan(span))
                }
                else -> {}
            }
        }
    }

    /**
     * Runs the wait on Dispatchers.Default; crossinline is needed because the predicate is called
     * inside the withContext lambda.
     */
    private suspend inline fun waitForValidArtifactSafe(crossinline isValid: (ArtifactState.Valid<A>) -> Boolean): Result<A> {
        return withContext(Dispatchers.Default) {
            waitForValidArtifact { isValid(it) }
        }
    }

    /**
     * Opens a new span for each call and runs with the current OpenTelemetry context as a
     * coroutine element. Thrown exceptions, such as the closed-channel error, become a failed
     * Result, and the span is ended in every case.
     */
    override suspend fun artifact(mediation: SessionMediationOptions): Result<A> {
        span = tracer.createSpan(SpanNames.FRESH_ARTIFACT, SdkLevel.HIGH_LEVEL, clientId)
        return try {
            withContext(Context.current().asContextElement()) {
                waitForValidArtifactSafe(mediation)
            }
        } catch (e: Exception) {
            Result.failure(e.traceException(span))
        } finally {
            span?.end()
        }
    }

    // closes the fetch job.
    override fun close() {
        // Only the worker is cancelled; artifactState keeps its last value.
        fetchJob.cancel()
    }

    /**
     * Non-suspending cache read. Error, RequireMediation and invalid-session states are reset to
     * None and return null, so a later suspending call posts a new request and waits instead of
     * getting the stale failure straight away.
     */
    override val artifact: A?
        get() {
        when(val state = artifactState.value) {
            ArtifactState.None -> {
                return null
            }
            is ArtifactState.RequireMediation -> {
                resetArtifactState()
                return null
            }
            is ArtifactState.Error -> {
                resetArtifactState()
                return null
            }
            is ArtifactState.Valid -> {
                if(!state.sourceSession.valid) {
                    LocalLog.d(_descriptor) {
                        "(Invalidated) Requesting refresh without mediation"
                    }
                    resetArtifactState()
                    return null
                }
                return state.artifact
            }
        }
    }

    // returns a valid artifact, waiting for a new one when needed
    internal suspend fun waitForValidArtifactSafe(mediation: SessionMediationOptions) : Result<A> {
        // cases
        // We don't have an artifact: fetch a new one
        // The user just requested a refresh with mediation (e.g. MediationMode.Always)
        // We have an artifact, but it will expire soon
        // We have an artifact in cache
        if(mediation.mode == MediationMode.ALWAYS) {
            LocalLog.d(_descriptor) { "This request will mediate, because ALWAYS mediation is requested. " }
            // The reset makes the wait below skip the old Valid state until the worker publishes
            // its mediated result.
            resetArtifactState()
            requestArtifactStateChange(ArtifactStateChangeRequest.UpdateWithMediation(mediation))
            span?.addEvent("flowWaitWithAlwaysMediation")
            return withContext(Dispatchers.Default) {
                // Accepts only a Valid state whose session is valid and was mediated under 30
                // seconds ago. Example: a session last mediated 45 seconds ago is rejected, and
                // another mediated request is posted.
                waitForValidArtifact { state ->
                    val fresh = state.sourceSession.valid && state.sourceSession.lastMediatedSecondsAgo < 30
                    if (!fresh) {
                        // UpdateIfNeeded alone does not refetch while the session is still valid,
                        // so the mediated update is requested again here.
                        requestArtifactStateChange(ArtifactStateChangeRequest.UpdateWithMediation(mediation))
                    }
                    fresh
                }
            }
        }
        // Reads through the getter, which may reset a failed or invalid state to None.
        val artifact = this.artifact
        if(artifact != null && expiresSoon(artifact)) {
            LocalLog.d(_descriptor) {
                "Artifact found in cache, but is about to expire. Updating this artifact using" +
                            "mediation mode = ${mediation.mode}"
            }
            // Resetting first stops the wait with { true } from returning the expiring artifact at
            // once. The worker refetches because an artifact that expires soon also gives REFRESH
            // in shouldRefresh.
            resetArtifactState()
            requestArtifactStateChange(ArtifactStateChangeRequest.UpdateWithMediation(mediation))
            span?.addEvent("flowWaitWithArtifactAboutToExpire")
            return waitForValidArtifactSafe { true }
        }
        if(artifact != null) {
            listener?.logReceived("[${_descriptor.humanizedName}] Retrieving artifact from cache")
            span?.addEvent("flowWaitReturnCachedArtifact")
            return Result.success(artifact)
        }
        LocalLog.d(_descriptor) {
            "Artifact not found yet, retrieving a new artifact using mediation mode = ${mediation.mode}"
        }
        // Here the flow is None or was just reset by the getter, so the wait blocks until the
        // worker publishes a result.
        requestArtifactStateChange(ArtifactStateChangeRequest.UpdateWithMediation(mediation))
        span?.addEvent("flowWaitGettingNewArtifactSinceNoneWasFound")

        // Accepts any Valid state whose session is valid; Error or RequireMediation end the wait
        // with a failure.
        return withContext(Dispatchers.Default) {
            waitForValidArtifact { state ->
                state.sourceSession.valid
            }
        }
    }
}
