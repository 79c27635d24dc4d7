/*
 * When invoked, builds a bookmark message and sends it to the error sink. The message holds the
 * status's icon and text, a learn-more label, and an error action bound to the given context.
 */
package app.bookmark.action2

import android.content.Context
import app.product.image.CompoundMessage.BookmarkCompoundMessage
import app.campaign.ui.ErrorActionHandler
import app.subscription.BookmarkStatus
import com.valvilio.shopping.R

internal class RegistrationRetry(
    private val errorSink: (BookmarkCompoundMessage) -> Unit,
    private val status: BookmarkStatus,
    private val viewContext: Context,
) : () -> Unit {

    override fun invoke() {
        errorSink(
            BookmarkCompoundMessage(
                status.icon,
                viewContext.getString(status.messageResource),
                viewContext.getString(R.string.product_page_toast_learn_more),
                ErrorActionHandler(viewContext)
            )
        )
    }
}
