/*
 * Builds the pending intent that reopens an activity with a login-completed event and a
 * session-updated flag, and reads those two extras back from a received intent.
 */
@file:JvmName("ResumeStrategyKt")

package r10.one.auth.session

import android.app.PendingIntent
import android.content.Intent

import androidx.fragment.app.FragmentActivity

internal fun createResumeIntent(callingActivity: FragmentActivity?, activityClass: Class<out FragmentActivity?>?): PendingIntent {
    val intent = Intent(callingActivity, activityClass)
    intent.putExtra("r10.one.auth.event", "login_completed")
    intent.putExtra("r10.one.auth.session_updated", true)
    // Without FLAG_UPDATE_CURRENT, an existing matching pending intent is reused as is; extras
    // play no part in matching, but here they never change.
    return PendingIntent.getActivity(
        callingActivity,
        0,
        intent,
        PendingIntent.FLAG_MUTABLE
    )
}

val Intent.authEvent: String?
    get() = this.getStringExtra("r10.one.auth.event")

/**
 * Reads false when the extra is absent.
 */
val Intent.sessionUpdated: Boolean
    get() = this.getBooleanExtra("r10.one.auth.session_updated", false)
