/*
 * Turns the status of a finished bookmark request into a reaction for the clicked product: a
 * status message, the error page, a login retry, or nothing when the request was cancelled.
 */
package app.bookmark.action2

import app.bookmark.BookmarkClickAction
import app.product.model.ProductCardInfo
import app.subscription.BookmarkStatus

internal class ActionResultHandler(
    private val intentLauncher: BookmarkIntentLauncher,
    private val action: BookmarkClickAction,
    private val statusMessage: StatusMessageHandler,
    private val showErrorPage: (ProductCardInfo) -> Any?,
) : (BookmarkStatus) -> Unit {

    override fun invoke(status: BookmarkStatus) {
        when (status) {
            BookmarkStatus.ADD_SUCCESS,
            BookmarkStatus.ADD_EXISTS,
            BookmarkStatus.ADD_REACH_LIMIT,
            BookmarkStatus.DELETE_SUCCESS -> statusMessage.invoke(status, action.productData)

            BookmarkStatus.ERROR -> showErrorPage.invoke(action.productData)
            BookmarkStatus.USER_NOT_LOGGED_IN -> intentLauncher.invoke(action.productData)
            BookmarkStatus.OPERATION_CANCELLED -> Unit
        }
        // Runs after every branch, cancelled included, so the caller always learns the outcome.
        action.onCompleted(status)
    }
}
