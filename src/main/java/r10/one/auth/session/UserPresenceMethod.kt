package r10.one.auth.session

/**
 * Interface to use when requiring user to approve an authentication request.
 */
interface UserPresenceMethod {
    /**
     * Requests user presence.
     */
    suspend fun requestUserPresence(): Boolean
}
