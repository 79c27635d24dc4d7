package r10.one.auth.session

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import r10.one.auth.ErrorCode
import r10.one.auth.Session
import r10.one.auth.SessionRequest
import r10.one.auth.TimeoutError

/**
 * Run the session request with a timeout and return the session
 *
 * @param sessionRequest: the session request definition to use for requesting the session
 * @return the session
 */
internal suspend fun SessionContainer.requestSessionWithTimeout(
    sessionRequest: SessionRequest
): Session {
    // Run the session request and wait for it
    return try {
        // A request taking longer than 30 seconds is cancelled and surfaces to the caller as a
        // TimeoutError.
        withTimeout(30_000L) {
            requestSession(client, sessionRequest)
        }
    } catch (e: TimeoutCancellationException) {
        // Rewrite the timeout as a TimeoutError
        throw TimeoutError(
            ErrorCode.IDTO0007,
            "The set timeout for this function has run out",
            e,
        )
    }
}
