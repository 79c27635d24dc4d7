package r10.one.auth.session

import android.app.PendingIntent
import androidx.fragment.app.FragmentActivity
import r10.one.auth.ForceAccount
import r10.one.auth.MediationOptions
import r10.one.auth.Prompt
import r10.one.auth.annotations.NeverMediationMode

/**
 * Options for controlling if/how the sdk should mediate session if the session is not active
 *
 * @param mode control when the mediation could happen
 * @param callingActivity activity used as a parent for auth activity,
 *  required unless [mode] is [MediationMode.NEVER]
 * @param requestedAuthenticationMethod id of an authentication method that should be used for mediation
 * @param forceAccount options controlling which account should be used for mediation
 * @param guestLogin if set to true, a guest login is allowed
 * @param requiredPrompts the oidc prompts that should be explicitly set
 * @param resumeStrategy the strategy used to resume execution after mediation ends
 * @param locales IETF language tags passed on to the mediation
 */
data class SessionMediationOptions(
    val mode: MediationMode = MediationMode.WHENEVER_REQUIRED,
    val callingActivity: FragmentActivity? = null,
    val requestedAuthenticationMethod: String? = null,
    val forceAccount: ForceAccount? = null,
    val guestLogin: Boolean? = null,
    val requiredPrompts: Set<Prompt> = setOf(),
    val resumeStrategy: ResumeStrategy = ResumeStrategy.ResumeCallingActivity,
    val locales: LinkedHashSet<String>? = null
) {
    /**
     * Runs for every construction, including copy() and the builder, so no instance can exist with
     * a mode other than NEVER and a null callingActivity; require throws IllegalArgumentException
     * with the message below.
     */
    init {
        if (mode != MediationMode.NEVER) {
            require(callingActivity != null) {
                "mediation.callingActivity must be specified unless mediation.mode is NEVER"
            }
        }
    }

    /**
     * Converts this object to [MediationOptions].
     *
     * @param complete Pending intent used as the completion of the mediation.
     */
    internal fun toOptions(complete: PendingIntent): MediationOptions = MediationOptions(
        requestedAuthenticationMethod = requestedAuthenticationMethod,
        forceAccount = forceAccount,
        guestLogin = guestLogin,
        requiredPrompts = requiredPrompts,
        locales = locales,
        complete = complete
    )

    /**
     * NO_MEDIATION is the only shown instance built without an activity; it passes the init check
     * because its mode is NEVER.
     */
    companion object {
        /**
         * Options that disable mediation.
         */
        @NeverMediationMode
        val NO_MEDIATION = SessionMediationOptions(mode = MediationMode.NEVER)
    }
}
