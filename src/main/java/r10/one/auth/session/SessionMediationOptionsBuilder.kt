package r10.one.auth.session

import android.app.PendingIntent
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import java.util.Locale
import r10.one.auth.ForceAccount
import r10.one.auth.MediationOptionsDsl
import r10.one.auth.Prompt

/**
 * Use to configure mediation of r10.one.auth session, see [SessionMediationOptions]
 *
 * @property callingActivity activity used as parent for returning back to calling screen
 */
@MediationOptionsDsl
class SessionMediationOptionsBuilder @PublishedApi internal constructor(
    /**
     * Activity used for receiving login result of the mediated session.
     */
    private val callingActivity: FragmentActivity
) {
    /**
     * Mode for mediating session if needed.
     */
    var mode = MediationMode.WHENEVER_REQUIRED

    /**
     * Id of an authentication method that should be used for mediation.
     */
    var requestedAuthenticationMethod: String? = null

    /**
     * Options controlling which account should be used for mediation.
     */
    private var forceAccount: ForceAccount? = null

    /**
     * If set to true, a guest login is allowed.
     */
    private var guestLogin: Boolean? = null

    /**
     * The oidc prompts that should be explicitly set.
     */
    private var requiredPrompts = setOf<Prompt>()

    /**
     * The strategy used to resume execution after mediation ends.
     */
    private var resumeStrategy: ResumeStrategy = ResumeStrategy.ResumeCallingActivity

    /**
     * IETF language tags passed on to the mediation.
     */
    private var locales: LinkedHashSet<String>? = null

    /**
     * Set to true by [silent]; not passed on to the built options.
     */
    private var silent = false

    /**
     * Sets the list of IETF locale tag languages used for UI language picking on the server.
     * @param locales the locales, converted to IETF language tags.
     */
    @JvmName("localesByLocale")
    fun locales(locales: LinkedHashSet<Locale>) {
        // Order is kept: LinkedHashSet preserves insertion order, so the first locale given stays
        // first. Two locales with the same tag collapse into one entry.
        this.locales = locales.map { it.toLanguageTag() }.toCollection(LinkedHashSet())
    }

    /**
     * Sets the list of IETF locale tag languages used for UI language picking on the server.
     * @param locales the list of IETF language tags.
     */
    @JvmName("localesByString")
    fun locales(locales: LinkedHashSet<String>) {
        // The caller's set is stored as is, not copied, so later changes to it show up in the
        // built options.
        this.locales = locales
    }

    /**
     * Adds [prompts] to [requiredPrompts].
     */
    fun require(vararg prompts: Prompt) {
        // Adds to the current set, so repeated calls accumulate; a prompt given twice is kept
        // once, and calling with no arguments changes nothing.
        requiredPrompts += prompts
    }

    /**
     * Resumes execution in [pendingIntent] after mediation.
     */
    fun resumeWith(pendingIntent: PendingIntent) {
        // Each resumeWith overload replaces the strategy set before it; only the last call counts.
        resumeStrategy = ResumeStrategy.ResumeWithPendingIntent(pendingIntent)
    }

    /**
     * Resumes execution in [intent] after mediation.
     */
    fun resumeWith(intent: Intent) {
        resumeStrategy = ResumeStrategy.ResumeWithIntent(intent)
    }

    /**
     * Resumes execution in [activity] after mediation.
     */
    fun resumeWith(activity: FragmentActivity) {
        // Only the class is kept, not the instance, so a new activity of the same type is resumed
        // rather than this one.
        resumeStrategy = ResumeStrategy.ResumeActivity(activity::class.java)
    }

    /**
     * Resumes execution in an activity of [activityClass] after mediation.
     */
    fun resumeWith(activityClass: Class<out FragmentActivity>) {
        resumeStrategy = ResumeStrategy.ResumeActivity(activityClass)
    }

    /**
     * Resumes execution in [T] after mediation.
     */
    inline fun <reified T : FragmentActivity> resumeWith() = resumeWith(T::class.java)

    /**
     * Marks the mediation as silent.
     */
    fun silent() {
        // This flag is not read by build(), so calling silent() has no effect on the built
        // options.
        silent = true
    }
    /**
     * Configures the request to **always** mediate session, even if not needed.
     */
    fun always() {
        // There is no way back to WHENEVER_REQUIRED except assigning mode directly; mode can also
        // be set to NEVER that way.
        mode = MediationMode.ALWAYS
    }

    /**
     * Sets the [ForceAccount] option used for mediation.
     */
    fun enforce(forceAccount: ForceAccount) {
        this.forceAccount = forceAccount
    }

    /**
     * Configures the request to allow Guest Login.
     */
    fun allowGuestLogins() {
        guestLogin = true
    }

    /**
     * Builds the SessionMediationOptions.
     */
    fun build(): SessionMediationOptions {
        // callingActivity is never null here, so the init check in SessionMediationOptions passes
        // whatever mode was chosen.
        return SessionMediationOptions(
            mode = mode,
            callingActivity = callingActivity,
            requestedAuthenticationMethod = requestedAuthenticationMethod,
            forceAccount = forceAccount,
            guestLogin = guestLogin,
            requiredPrompts = requiredPrompts,
            resumeStrategy = resumeStrategy,
            locales = locales
        )
    }
}
