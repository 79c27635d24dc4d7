/*
 * Removes the item's bookmark through BookmarkManager, publishing the returned status every time
 * and clearing isBookmarked only on DELETE_SUCCESS.
 */
package app.subscription

import app.bookmark2.BookmarkManager
import app.payment.ShopItemUiModel

class DeleteBookmarkAction(
    private val bookmark: ShopItemUiModel,
    private val viewModel: BookmarkViewModel,
) {
    suspend fun execute() {
        val status = BookmarkManager.instance.removeBookmark(
            shopId = bookmark.shopId,
            itemCode = bookmark.itemId,
        )
        viewModel.mutableStatus.setValue(status)
        // Any other status leaves isBookmarked at its previous value.
        if (status == BookmarkStatus.DELETE_SUCCESS) {
            viewModel.isBookmarked.setValue(false)
        }
    }
}
