/*
 * A function object that ignores the exception it receives and opens the DD error page.
 */
package app.campaign.ui

import android.content.Context
import app.bookmark2.ActivityDialogs

class ErrorAlertHandler(private val context: Context) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        ActivityDialogs.showErrorPage(context, ActivityDialogs.ErrorPageType.DD)
    }
}
