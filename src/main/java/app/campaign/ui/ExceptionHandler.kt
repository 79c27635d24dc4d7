/*
 * Ignores the exception's details and always shows the DD error page on the held fragment.
 */
package app.campaign.ui

import androidx.fragment.app.Fragment
import app.bookmark2.ActivityDialogs

class ExceptionHandler(private val fragment: Fragment) : Function1<Exception, Unit> {
    override fun invoke(exception: Exception) {
        ActivityDialogs.showErrorPage(fragment, ActivityDialogs.ErrorPageType.DD)
    }
}
