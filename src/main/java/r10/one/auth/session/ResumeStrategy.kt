package r10.one.auth.session

import android.app.PendingIntent
import android.content.Intent

import androidx.fragment.app.FragmentActivity

/**
 * A strategy describing how the calling activity should be resumed.
 */
public sealed class ResumeStrategy {
    /**
     * Implementations may send a PendingIntent, so a cancelled one surfaces to the caller as
     * PendingIntent.CanceledException.
     */
    @Throws(PendingIntent.CanceledException::class)
    internal abstract operator fun invoke(callingActivity: FragmentActivity)

    /**
     * Do not do anything.
     */
    object OnlyResumeCode : ResumeStrategy() {
        ///Does nothing
        override fun invoke(callingActivity: FragmentActivity) {}
    }

    /**
     * Resume the calling activity.
     *
     * The calling activity is resumed with an intent containing the auth
     * event and the session updated flag.
     */
    object ResumeCallingActivity : ResumeStrategy() {
        @Throws(PendingIntent.CanceledException::class)
        override fun invoke(callingActivity: FragmentActivity) {
            // Targets the runtime class of the calling activity, so a subclass resumes itself
            // rather than a declared base type.
            createResumeIntent(callingActivity, callingActivity::class.java).send()
        }
    }

    /**
     * Resume a specific activity.
     *
     * The given activity is resumed with an intent containing the auth
     * event and the session updated flag.
     */
    data class ResumeActivity(val activityClass: Class<out FragmentActivity>) : ResumeStrategy() {
        @Throws(PendingIntent.CanceledException::class)
        override fun invoke(callingActivity: FragmentActivity) {
            createResumeIntent(callingActivity, activityClass).send()
        }
    }

    /**
     * Resume with a given intent.
     *
     * The intent is fired using the passed activity context.
     */
    class ResumeWithIntent(val intent: Intent) : ResumeStrategy() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other::class.java) return false
            // Compares only the fields Intent.filterEquals covers (action, data, type, class,
            // categories), so two strategies whose intents differ only in extras are equal.
            return intent.filterEquals(((other as ResumeWithIntent)).intent);
        }

        /**
         * Must use filterHashCode to stay consistent with the filterEquals-based equals.
         */
        override fun hashCode() = intent.filterHashCode()

        @Throws(PendingIntent.CanceledException::class)
        override fun invoke(callingActivity: FragmentActivity) {
            // Request code 0 with the update flag means an existing matching PendingIntent may be
            // reused, with its extras replaced by this intent's extras.
            val pendingIntent = PendingIntent.getActivity(
                callingActivity,
                0,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            pendingIntent.send()
        }
    }

    /**
     * Resume with a given pending intent.
     *
     * The pending intent is fired as is.
     */
    class ResumeWithPendingIntent(val pendingIntent: PendingIntent) : ResumeStrategy() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResumeWithPendingIntent) return false
            // Identity comparison, not PendingIntent.equals, so two wrappers are equal only when
            // they hold the same instance.
            return pendingIntent === other.pendingIntent
        }

        override fun hashCode() = pendingIntent.hashCode()

        @Throws(PendingIntent.CanceledException::class)
        override fun invoke(callingActivity: FragmentActivity) {
            pendingIntent.send()
        }
    }

    companion object {
        /**
         * How to resume a given activity class.
         *
         * looks like this:
         *
         * ```
         *   ResumeStrategy.resumeActivity<MyActivity>()
         * ```
         */
        inline fun <reified T : FragmentActivity> resumeActivity() : ResumeActivity {
            // Reified T lets the class be taken from the type argument instead of being passed
            // explicitly.
            return ResumeActivity(T::class.java)
        }
    }
}
