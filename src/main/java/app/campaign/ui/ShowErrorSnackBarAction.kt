/*
 * Shows a bookmark status snackbar with a learn-more action handled by ErrorActionHandler. It
 * fills the shared CompoundMessage state from the status icon and message resource, then launches
 * showSnackbar with an empty message so the host renders that state.
 */
package app.campaign.ui

import androidx.compose.material.SnackbarHostState
import android.content.Context
import androidx.compose.runtime.MutableState
import app.product.image.CompoundMessage
import app.subscription.BookmarkStatus
import com.valvilio.shopping.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowErrorSnackBarAction(
    private val snackBarState: MutableState<CompoundMessage?>,
    private val bookmarkStatus: BookmarkStatus,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        snackBarState.value = CompoundMessage.BookmarkCompoundMessage(
            messageIcon = bookmarkStatus.icon,
            message = context.getString(bookmarkStatus.messageResource),
            actionLabel = context.getString(R.string.product_page_toast_learn_more),
            action = ErrorActionHandler(context),
        )
        // The state is set before launching, so the snackbar reads the new message when it
        // appears.
        coroutineScope.launch {
            snackbarHostState.showSnackbar(message = "")
        }
    }
}
