/*
 * Shows a bookmark status as a snackbar, but only while the activity still holds a result
 * fragment. It sends the view model a message built from the status's icon and message resource, a
 * learn-more label, and an ErrorActionHandler for the action button.
 */
package app.search.jobs

import app.campaign.ui.ErrorActionHandler
import app.subscription.BookmarkStatus
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.widget.SnackBarHelper
import com.valvilio.shopping.search.result.SearchResultActivity

internal class ShowErrorAction(
    private val activity: SearchResultActivity,
    private val errorInfo: BookmarkStatus
) : () -> Unit {
    override fun invoke() {
        if (activity.resultFragment != null) {
            activity.viewModel.sendSnackBar(
                SnackBarHelper.SnackBarType.BookmarkCompoundMessage(
                    messageIcon = errorInfo.icon,
                    message = activity.getString(errorInfo.messageResource),
                    actionLabel = activity.getString(R.string.product_page_toast_learn_more),
                    action = ErrorActionHandler(activity)
                )
            )
        }
    }
}
