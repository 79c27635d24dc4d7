package r10.one.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Holds the session request and tokens of a session that is still pending.
 */
@Parcelize
data class PendingSession(
    internal val request: SessionRequest,
    internal val refreshToken: Token,
    internal val idToken: String,
    internal val kid: String,
): Parcelable
