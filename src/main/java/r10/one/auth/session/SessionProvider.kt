package r10.one.auth.session

import kotlinx.coroutines.CoroutineScope
import r10.one.auth.ErrorCode
import r10.one.auth.InvalidSessionError
import r10.one.auth.Session
import r10.one.auth.SessionRequest
import r10.one.auth.annotations.InternalIdSdkApi
import r10.one.auth.internal.coroutines.BackgroundJobScope
import r10.one.auth.telemetry.TelemetryTracer

/**
 * Provides login sessions for the application.
 */
interface SessionProvider {

    /**
     * Defaults to the shared BackgroundJobScope unless an implementation overrides it.
     */
    @InternalIdSdkApi
    val coroutineScope: CoroutineScope
        get() = BackgroundJobScope

    /**
     * Client identifier
     */
    val clientId: String

    /**
     * Current session, if any.
     */
    val session: Session?

    /**
     * Default session request
     */
    val defaultSessionRequest: SessionRequest
        get() = SessionRequest.DEFAULT


    val telemetryTracer: TelemetryTracer

    /**
     * Returns the current [session] if it matches [request], or [defaultSessionRequest] when no request is given.
     *
     * @throws InvalidSessionError if no matching session is available
     */
    @Throws(InvalidSessionError::class)
    suspend fun session(
        mediation: SessionMediationOptions,
        request: SessionRequest? = null
    ): Session {
        // A null request falls back to defaultSessionRequest, which is SessionRequest.DEFAULT
        // unless overridden.
        val request = request ?: defaultSessionRequest

        // session is read once here, so a value that changes mid-call does not affect the match.
        val existingSession = session?.takeIf {
            it.matchRequest(request)
        }


        // Mediation options are accepted but not used in this default body; a missing or
        // non-matching session always throws IDIS0010.
        return existingSession ?: throw InvalidSessionError(ErrorCode.IDIS0010, "Session could not be matched")
    }
}
