package wellazo

import androidx.fragment.app.FragmentManager

object FragmentDialogs {
    /** Held while the age-confirmation flags change. */
    val lock = Any()

    /**
     * Commits without a state-loss check. onRejected defaults to doing nothing.
     */
    fun showAgeVerification(
        manager: FragmentManager,
        tag: String?,
        onAgeVerified: () -> Unit,
        onRejected: () -> Unit = {}
    ) {
        // Declining and cancelling both count as a rejection.
        AgeVerificationDialog.Builder()
            .setYesListener { onAgeVerified() }
            .setNoListener { onRejected() }
            .setCancelListener { onRejected() }
            .build()
            .show(manager, tag)
    }
}
