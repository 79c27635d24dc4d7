/*
 * Asks BookmarkManager whether the item is bookmarked and writes the answer to isBookmarked.
 */
package app.subscription

import app.bookmark2.BookmarkManager
import app.payment.ShopItemUiModel

class CheckBookmarkLoginAction(
    private val bookmark: ShopItemUiModel,
    private val viewModel: BookmarkViewModel,
) {
    suspend fun execute() {
        val isBookmarked = BookmarkManager.instance.getBookmark(
            itemCode = bookmark.itemId,
        )
        // LiveData.setValue must run on the main thread.
        viewModel.isBookmarked.setValue(isBookmarked)
    }
}
