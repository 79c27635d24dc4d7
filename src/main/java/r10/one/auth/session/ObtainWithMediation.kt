package r10.one.auth.session

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import r10.one.auth.Session
import r10.one.auth.SessionRequest

/**
 * Wrap session requests into timeout handling and keep the reference
 * to the in-flight request
 *
 * @param sessionRequest: the session request to send to the backend
 * @return the requested session
 */
private suspend fun SessionContainer.obtainWithMediation(
    sessionRequest: SessionRequest
): Session = coroutineScope {
    // The Deferred is published before awaiting so other code can see or join the running request.
    val sessionRequestJob = async {
        // Block to run within timeout requirements
        requestSessionWithTimeout(sessionRequest)
    }.also {
        // Store the in-flight session request
        inFlightSessionRequest = it
    }

    // Wait for the session request deferred to complete; after the request is gone, whether it
    // succeeded or failed, clear the in-flight reference
    val session = try { sessionRequestJob.await() } finally { inFlightSessionRequest = null }

    // Store the obtained session as the current one
    currentSession = session

    // If await throws, currentSession is unchanged.
    session
}
