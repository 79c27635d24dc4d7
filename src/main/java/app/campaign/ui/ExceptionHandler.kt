package app.campaign.ui

import androidx.fragment.app.r_2
import app.bookmark2.ActivityDialogs

class ExceptionHandler(private val fragment: r_2) : Function1<Exception, Unit> {
    override fun invoke(exception: Exception) {
        // Every exception, whatever its type, maps to the same error page.
        ActivityDialogs.showErrorPage(fragment, ActivityDialogs.ErrorPageType.DD)
    }
}
