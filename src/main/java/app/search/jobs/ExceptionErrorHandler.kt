package app.search.jobs

import androidx.fragment.app.FragmentActivity
import app.bookmark2.ActivityDialogs

// Shows the error page when an exception is reported.
class ExceptionErrorHandler(
    private val hostActivity: FragmentActivity
) : (Exception) -> Unit {
    /**
     * The exception is never inspected, so every failure shows the same DD error page.
     */
    override fun invoke(exception: Exception) {
        ActivityDialogs.showErrorPage(hostActivity, ActivityDialogs.ErrorPageType.DD)
    }
}
