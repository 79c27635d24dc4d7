/*
 * Declares intent-extra keys and Intent extensions that read an Error or PendingSession from
 * extras, yielding null when extras, the key or the expected type is missing.
 */
package r10.one.auth

import android.content.Intent
import android.os.Build
import android.os.Parcelable

const val ERROR_KEY = "r10.error"

const val PENDING_SESSION_KEY = "r10.pendingSession"

/**
 * Retrieve error from intent.extras
 */
val Intent.error: Error?
    get() { return extras?.getSerializable(ERROR_KEY) as? Error }

/**
 *  Retrieve pending session from the provided intent.extras.
 */
val Intent.pendingSession: PendingSession?
    get() {
        val bundle = extras ?: return null
        val bundleValue =
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(PENDING_SESSION_KEY, PendingSession::class.java)
            } else {
                bundle.getParcelable<Parcelable>(PENDING_SESSION_KEY)
            }
        return bundleValue as? PendingSession
    }
