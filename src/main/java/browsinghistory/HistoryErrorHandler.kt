package browsinghistory

import app.bookmark2.ActivityDialogs
import com.valvilio.shopping.browsinghistory.BrowsingHistoryFragment

/**
 * Shows the error page for an error of the history screen; nothing is shown once the fragment has
 * left its activity.
 */
class HistoryErrorHandler(private val fragment: BrowsingHistoryFragment) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        val context = fragment.context ?: return
        if (error != null) ActivityDialogs.show(context, ActivityDialogs.ErrorPageType.DD)
    }
}
