package r10.one.auth.session

import r10.one.auth.Client
import r10.one.auth.Session
import r10.one.auth.SessionRequest

/**
 * Request a new session using a given request definition
 *
 * @param client: the client to use for communication
 * @param sessionRequest: the session request definition
 * @return the requested session
 */
internal suspend fun requestSession(client: Client, sessionRequest: SessionRequest): Session {
    // Neither timeout nor error mapping is applied here; that is left to
    // requestSessionWithTimeout.
    return client.session(sessionRequest)
}
