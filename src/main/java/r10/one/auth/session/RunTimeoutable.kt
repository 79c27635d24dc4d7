package r10.one.auth.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import r10.one.auth.ErrorCode
import r10.one.auth.TimeoutError

/**
 * Run in a given CoroutineScope containing a timeout
 *
 * @param block: the functional block to run
 *
 * @return the result of the block
 */
private suspend fun <T> CoroutineScope.runTimeoutable(block: suspend CoroutineScope.() -> T): T {
    return try {
        // The 30-second limit covers the whole block, which runs with the receiver of withTimeout
        // as its scope.
        withTimeout(30_000L) {
            block()
        }
    } catch (e: TimeoutCancellationException) {
        // The timeout stays attached as the cause of the TimeoutError.
        throw TimeoutError(
            ErrorCode.IDTO0007,
            "The set timeout for this function has run out",
            e,
        )
    }
}
