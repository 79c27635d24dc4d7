/*
 * Collects mediation settings through mutating calls and turns them into MediationOptions in
 * build. The complete intent must be assigned before build is called, or lateinit access throws
 * UninitializedPropertyAccessException. build also rejects immutable pending intents.
 */
package r10.one.auth

import android.app.PendingIntent
import java.util.Locale

@MediationOptionsDsl
class MediationOptionsBuilder {
    private var requestedAuthenticationMethod: String? = null
    private var silent: Boolean = false
    private var forceAccount: ForceAccount? = null
    private var guestLogin: Boolean? = null
    private var requiredPrompts: Set<Prompt> = emptySet()
    private var locales: LinkedHashSet<String>? = null

    lateinit var complete: PendingIntent
    var failure: PendingIntent? = null

    fun request(authenticationMethod: String) {
        requestedAuthenticationMethod = authenticationMethod
    }

    fun silent() {
        silent = true
    }

    fun enforce(forceAccount: ForceAccount) {
        this.forceAccount = forceAccount
    }

    fun allowGuestLogins() {
        guestLogin = true
    }

    fun require(vararg prompts: Prompt) {
        // Takes the set union, so repeated calls accumulate prompts and duplicates are dropped.
        requiredPrompts = requiredPrompts + prompts
    }

    private fun PendingIntent.requireMutable() {
        if (isImmutable) {
            throw IllegalArgumentException("Pending intent not mutable (missing FLAG_MUTABLE): $this")
        }
    }

    @JvmName("localesByLocale")
    fun localesByLocale(locales: LinkedHashSet<Locale>) {
        // Converts each Locale to its language tag and keeps the iteration order. For example,
        // Locale.JAPAN becomes "ja-JP".
        this.locales = locales.map { it.toLanguageTag() }.toCollection(LinkedHashSet())
    }

    @JvmName("localesByString")
    fun localesByString(locales: LinkedHashSet<String>) {
        // Replaces any locales set earlier by either locales method.
        this.locales = locales
    }

    fun build(): MediationOptions {
        // Throws IllegalArgumentException if either intent is immutable. The failure intent is
        // checked only when it was set.
        complete.requireMutable()
        failure?.requireMutable()
        return MediationOptions(
            requestedAuthenticationMethod,
            forceAccount,
            guestLogin,
            when {
                // Calling silent overrides any required prompts, so the result is exactly {NONE}.
                this.silent -> setOf(Prompt.NONE)
                else -> requiredPrompts
            },
            locales,
            complete,
            failure ?: complete
        )
    }
}
