package reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Sends caught errors to Crashlytics, the crash reporter the app already uses. */
class ErrorReporter private constructor() {

    fun report(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    fun recordError(throwable: Throwable) {
        report(throwable)
    }

    fun recordException(throwable: Throwable) {
        report(throwable)
    }

    companion object {
        private val INSTANCE = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = INSTANCE
    }
}
