package app.bookmark.action2

import app.bookmark.BookmarkClickAction
import app.product.model.ProductCardInfo
import app.subscription.BookmarkStatus

internal class ActionResultHandler(
    private val intentLauncher: BookmarkIntentLauncher,
    private val action: BookmarkClickAction,
    private val statusMessage: StatusMessageHandler,
    private val onProductLoaded: (ProductCardInfo) -> Any?,
) : (BookmarkStatus) -> Unit {

    /**
     * Every status ends in onCompleted, after its own handling.
     */
    override fun invoke(status: BookmarkStatus) {
        when (status) {
            BookmarkStatus.LOGGED_OUT,
            BookmarkStatus.SUCCESS,
            BookmarkStatus.ERROR,
            BookmarkStatus.MAX_LIMIT_REACHED -> statusMessage.invoke(status, action.productData)

            BookmarkStatus.REQUIRED_PROGRESS_SAVING_REGISTRATION -> onProductLoaded.invoke(action.productData)
            BookmarkStatus.TOKEN_EXPIRED -> intentLauncher.invoke(action.productData)
            // Nothing more to do here; only completion is reported.
            BookmarkStatus.NAVIGATING_TO_SELECTED_PRODUCT -> Unit
        }
        action.onCompleted(status)
    }
}
