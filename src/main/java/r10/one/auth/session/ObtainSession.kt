/*
 * Runs a session-producing block asynchronously with a 30-second limit and exposes the pending
 * Deferred as inFlightSessionRequest. On success, the result is stored as currentSession.
 */
package r10.one.auth.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout
import r10.one.auth.ErrorCode
import r10.one.auth.Session
import r10.one.auth.TimeoutError
import java.util.concurrent.CancellationException

internal suspend fun SessionContainer.obtainSession(
    scope: CoroutineScope,
    block: suspend () -> Session): Session {
    val newActiveSessionRequest = scope.async {

        try {
            // 30000 ms is 30 s. The timeout raises a CancellationException subtype, which the
            // catch below turns into TimeoutError IDTO0007.
            withTimeout(30000L) {
                return@withTimeout block()
            }
        } catch (timeoutException: CancellationException) {
            throw TimeoutError(
                ErrorCode.IDTO0007,
                "The set timeout for this function has run out",
                timeoutException
            )
        }
    }
    // Exposes the pending request while it runs; it is cleared once await returns or throws.
    inFlightSessionRequest = newActiveSessionRequest
    val sessionFound = try { newActiveSessionRequest.await() } finally { inFlightSessionRequest = null }

    // This line is reached only when await succeeded, so a failure leaves currentSession
    // unchanged.
    currentSession = sessionFound
    return sessionFound
}
