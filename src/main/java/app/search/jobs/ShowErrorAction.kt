package app.search.jobs

import app.product.image.CompoundMessage
import app.subscription.BookmarkStatus
import com.valvilio.shopping.R
import com.valvilio.shopping.search.result.SearchResultActivity
import com.valvilio.shopping.search.result.SearchResultViewModel

internal class ShowErrorAction(
    private val activity: SearchResultActivity,
    private val errorInfo: BookmarkStatus
) : () -> Unit {
    override fun invoke() {
        // The snackbar is skipped when no result fragment is attached, so errors raised before it
        // exists are dropped.
        if (activity.resultFragment != null) {
            (activity.viewModel.value as SearchResultViewModel).showSnackBar(
                CompoundMessage.BookmarkCompoundMessage(
                    status = errorInfo.iconRes,
                    message = activity.getString(errorInfo.messageRes),
                    buttonText = activity.getString(R.string.snackbar_view_button),
                    onButtonClick = SnackbarViewAction(activity)
                )
            )
        }
    }
}
