package r10.one.auth.session

import java.util.concurrent.CancellationException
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
        // 30_000 ms is 30 seconds. kotlinx TimeoutCancellationException extends
        // CancellationException, so it lands in the catch below.
        withTimeout(30_000L) {
            obtainSessionTimeoutBlock(
                block
            )
        }
    } catch (e: CancellationException) {
        // Any cancellation, including one of the outer scope, is rethrown as a TimeoutError with
        // code IDTO0007.
        throw TimeoutError(
            ErrorCode.IDTO0007,
            "The set timeout for this function has run out",
            e,
        )
    }
}
