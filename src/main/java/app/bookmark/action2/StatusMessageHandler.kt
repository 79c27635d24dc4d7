/*
 * Passes a bookmark status to BookmarkStatusHandler with two reactions bound to the view context:
 * a message sent to the error sink and a dialog.
 */
package app.bookmark.action2

import android.content.Context
import app.product.image.CompoundMessage.BookmarkCompoundMessage
import app.product.model.ProductCardInfo
import app.subscription.BookmarkStatus
import app.subscription.BookmarkStatusHandler
import app.campaign.ui.ShowDdDialog

internal class StatusMessageHandler(
    private val viewContext: Context?,
    private val errorSink: (BookmarkCompoundMessage) -> Unit,
) : (BookmarkStatus, ProductCardInfo) -> Unit {

    override fun invoke(status: BookmarkStatus, product: ProductCardInfo) {
        // With no context, nothing is shown.
        val ctx = viewContext ?: return

        BookmarkStatusHandler.handle(status, RegistrationRetry(errorSink, status, ctx), ShowDdDialog(ctx))
    }
}
