/*
 * Runs an operation up to three times with a 500 ms pause between tries and wraps the outcome in a
 * RetryResult. Before each try, the prefix line goes to the optional listener and the debug log.
 * StopRetryException and the three named error types end retrying at once. Other exceptions are
 * retried, and onError sees every caught failure with its try number.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.internal.coroutines

import kotlinx.coroutines.delay
import r10.one.auth.GuestLoginError
import r10.one.auth.NetworkError
import r10.one.auth.UserCancelledError
import r10.one.auth.internal.Log
import r10.one.auth.providers.DebugFeedbackMethod

private const val DELAY_MS = 500L
private const val MAX_ATTEMPTS = 3

internal var listener: DebugFeedbackMethod? = null

internal fun <T> T.asSuccessResult(): RetryResult<T> = RetryResult.Success(this)

internal fun Throwable.asFailureResult(): RetryResult<Nothing> = RetryResult.Failure(this)

@Suppress("UseIfInsteadOfWhen", "CyclomaticComplexMethod")
internal suspend inline fun <T> withRetry(
    operationName: String,
    onError: (Int, Throwable) -> Unit = { _, _ -> },
    operation: () -> T
): RetryResult<T> {

    // Try number, starting at 1. It feeds the log prefix, onError and the limit check.
    var index = 1
    while (true) {

        val prefix = if (index == 1) {
            "* [$operationName] Logic try $index"
        } else {
            "* [$operationName] Logic try $index after $DELAY_MS ms"
        }
        listener?.logReceived(prefix)
        Log.d("r10.one.auth.retry") { prefix }
        try {
            return operation().asSuccessResult()
        } catch (e: StopRetryException) {
            onError(index, e)
            // Unwraps, so callers get the original cause.
            return e.wrapped.asFailureResult()
        } catch (e: NetworkError) {
            // Errors of these types are final and are not retried
            onError(index, e)
            return e.asFailureResult()
        } catch (e: GuestLoginError) {
            onError(index, e)
            return e.asFailureResult()
        } catch (e: UserCancelledError) {
            onError(index, e)
            return e.asFailureResult()
        } catch (e: Exception) {
            onError(index, e)
            if (index >= MAX_ATTEMPTS) {
                return e.asFailureResult()
            }
        }
        // Reached only after a retriable failure under the limit.
        delay(DELAY_MS)
        index++
    }
}

@Suppress("RedundantVisibilityModifier")
public fun <T> RetryResult<T>.onSuccess(block: (T) -> Unit): RetryResult<T> {
    if (this is RetryResult.Success) {
        block(this.value)
    }
    return this
}


