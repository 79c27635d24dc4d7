/*
 * Runs a session refresh as a suspending function of a coroutine scope and records the outcome on
 * a tracing span. invoke starts refreshAttempts, which calls session.refresh and turns the outcome
 * into a RetryResult, recursing on generic exceptions. Each attempt is announced through
 * logAttempt to the optional listener and, when enabled, to the debug log. The final result goes
 * to span success and failure loggers, then getOrThrow.
 */
package r10.one.auth

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import r10.one.auth.internal.coroutines.RetryResult
import r10.one.auth.internal.coroutines.StopRetryException
import r10.one.auth.internal.coroutines.asFailureResult
import r10.one.auth.internal.coroutines.asSuccessResult
import r10.one.auth.internal.coroutines.getOrThrow
import r10.one.auth.internal.coroutines.listener
import r10.one.auth.internal.coroutines.onFailure
import r10.one.auth.internal.coroutines.onSuccess
import r10.one.auth.telemetry.logToSpan
import io.opentelemetry.api.trace.Span

internal class RefreshInBackgroundLogic(
    private val span: Span,
    private val session: SessionImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        Log.d("r10.auth.ssn", "Refreshing session in background")
        listener?.logReceived("Refreshing session in background")

        // The outcome reaches both span loggers before getOrThrow is applied, so success and
        // failure are recorded on the span either way.
        refreshAttempts()
            .onSuccess(SpanSuccessLogger(span))
            .onFailure(SpanFailureLogger(span))
            .getOrThrow()
    }

    // Only generic failures are retried, up to three attempts 500 ms apart
    private tailrec suspend fun refreshAttempts(
        operation: String = "refreshInBackground",
        attempt: Int = 1,
    ): RetryResult<Unit> {
        var attemptTemp = attempt

        logAttempt(operation, attemptTemp)

        return try {
            session.refresh()
            Unit.asSuccessResult()
        } catch (error: StopRetryException) {
            Log.w("r10.auth.ssn", "Failed refreshing session in background on attempt $attemptTemp", error.logToSpan(span))
            error.wrapped.asFailureResult()
        } catch (error: NetworkError) {
            Log.w("r10.auth.ssn", "Failed refreshing session in background on attempt $attemptTemp", error.logToSpan(span))
            error.asFailureResult()
        } catch (error: GuestLoginError) {
            Log.w("r10.auth.ssn", "Failed refreshing session in background on attempt $attemptTemp", error.logToSpan(span))
            error.asFailureResult()
        } catch (error: UserCancelledError) {
            Log.w("r10.auth.ssn", "Failed refreshing session in background on attempt $attemptTemp", error.logToSpan(span))
            error.asFailureResult()
        } catch (error: Exception) {
            Log.w("r10.auth.ssn", "Failed refreshing session in background on attempt $attemptTemp", error.logToSpan(span))
            // Here attempt still equals attemptTemp. For example, generic failures on tries 1 and
            // 2 each wait 500 ms and recurse, and a third failure returns the failure result.
            if (attempt >= 3) error.asFailureResult() else {
                delay(500L)
                // A tail call, so tailrec can run the recursion as a loop.
                refreshAttempts(operation, ++attemptTemp)
            }
        }
    }

    private fun logAttempt(operation: String, attempt: Int) {
        val message = if (attempt == 1) {
            "* [$operation] Logic try $attempt"
        } else {
            "* [$operation] Logic try $attempt after 500 ms"
        }
        listener?.logReceived(message)
        // The listener hears every attempt, but the system log does so only when the retry tag
        // allows DEBUG.
        if (Log.isLoggable("r10.one.auth.retry", Log.DEBUG)) {
            Log.d("r10.one.auth.retry", message)
        }
    }
}
