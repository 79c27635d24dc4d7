package r10.one.auth

import r10.one.auth.annotations.InternalIdSdkApi
import r10.one.auth.idtoken.IDToken
import r10.one.auth.idtoken.StandardClaim
import r10.one.auth.telemetry.TelemetryTracer

interface Session {

    val currentEphemeralKey: Ed25519Signer?

    /**
     * The ID token of this session.
     */
    val idToken: IDToken

    /**
     * Taken from the ID token's issued-at claim; null when the claim is missing, not a String, or
     * not a whole number.
     */
    val lastMediatedAt: Long?
        get() = idToken.claims[StandardClaim.ISSUED_AT.toString()]?.let { it as? String }?.toLongOrNull()

    /**
     * Is this session request still valid and usable.
     */
    val valid: Boolean

    val revoked: Boolean

    /**
     * Whether at least the given number of seconds remain before the session stops being valid.
     */
    fun hasSecondsLeft(seconds: Long): Boolean
    /**
     * Whether at least the given fraction of the session's lifetime remains.
     */
    fun hasTtlPercentageLeft(percentage: Double): Boolean

    suspend fun artifacts(request: ArtifactRequest): ArtifactResponse

    /**
     * Refresh all this session artifacts in the background.
     */
    fun refreshInBackground()

    /**
     * Refresh all this session artifacts.
     */
    suspend fun refresh()

    /**
     * Wipe out all this session internal artifacts.
     */
    suspend fun invalidate()

    suspend fun logout()

    /**
     * This [Session] request.
     */
    val request: SessionRequest

    /**
     * Marked InternalIdSdkApi, so it is meant for use inside the SDK.
     */
    @InternalIdSdkApi
    val telemetryTracer: TelemetryTracer
}
