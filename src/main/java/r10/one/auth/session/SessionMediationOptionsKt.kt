@file:JvmName("SessionMediationOptionsKt")

package r10.one.auth.session

import androidx.fragment.app.FragmentActivity

/**
 * Default options that mediate when required and resume this activity.
 */
val FragmentActivity.mediateAndResume get() = SessionMediationOptions(callingActivity = this)

/**
 * Builds options used to control (re)authentication when making calls to r10.one.auth API
 *
 * @param block scoped method to build the SessionMediationOptions
 */
fun FragmentActivity.mediateAndResume(
    block: SessionMediationOptionsBuilder.() -> Unit
): SessionMediationOptions {
    // The block runs before build(), so every setting it makes is applied; with an empty block
    // this gives the same defaults as the mediateAndResume property.
    return SessionMediationOptionsBuilder(this).apply(block).build()
}
