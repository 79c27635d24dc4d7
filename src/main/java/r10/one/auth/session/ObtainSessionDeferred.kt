package r10.one.auth.session

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import r10.one.auth.ErrorCode
import r10.one.auth.Session
import r10.one.auth.TimeoutError

/**
 * Obtain a session and timeout if it takes more than 30 seconds
 *
 * @param block: the block to invoke for obtaining the session
 * @return the obtained session
 */
private suspend fun obtainSessionDeferred(block: suspend () -> Session): Session {
    return try {
        // 30_000 ms is 30 seconds; the TimeoutCancellationException it throws then lands in the
        // catch below.
        withTimeout(30_000L) {
            obtainSessionTimeoutBlock(
                block
            )
        }
    } catch (e: TimeoutCancellationException) {
        // The timeout is rethrown as a TimeoutError with code IDTO0007; a cancellation of the
        // outer scope passes through.
        throw TimeoutError(
            ErrorCode.IDTO0007,
            "The set timeout for this function has run out",
            e,
        )
    }
}
