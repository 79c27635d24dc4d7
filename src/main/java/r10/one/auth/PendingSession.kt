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

/** The error a mediation reply intent carries, if any. */
@Suppress("DEPRECATION")
internal fun android.content.Intent.getError(): Error? = getSerializableExtra("r10.error") as? Error

/** The pending session a mediation reply intent carries, if any. */
@Suppress("DEPRECATION")
internal fun android.content.Intent.getPendingSession(): PendingSession? = getParcelableExtra("r10.pendingSession")
