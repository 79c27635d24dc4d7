package app.bookmark.action2

import android.content.Context
import app.product.image.CompoundMessage.BookmarkCompoundMessage
import app.subscription.BookmarkStatus

internal class RegistrationRetry(
    private val errorSink: (BookmarkCompoundMessage) -> Unit,
    private val status: BookmarkStatus,
    private val viewContext: Context,
) : () -> Unit {

    /**
     * Posts the status icon and message with a retry action to the error sink.
     */
    override fun invoke() {
        errorSink(
            BookmarkCompoundMessage(
                status.icon,
                viewContext.getString(status.messageResource),
                viewContext.getString(R.string.frag_chat_send_title),
                ShopRepository(viewContext)
            )
        )
    }
}
