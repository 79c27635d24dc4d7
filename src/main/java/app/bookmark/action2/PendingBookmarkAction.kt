/*
 * Launches a coroutine in the given lifecycle scope that bookmarks the pending item and reports
 * the resulting BookmarkStatus through onResult.
 */
package app.bookmark.action2

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.subscription.BookmarkStatus
import kotlinx.coroutines.launch

class PendingBookmarkAction(
    private val fragment: FragmentManager?,
    private val scope: LifecycleCoroutineScope,
    private val onResult: (BookmarkStatus) -> Unit
) : (PendingBookmarkPayload) -> Unit {

    override fun invoke(pending: PendingBookmarkPayload) {
        scope.launch {
            // isAdd is fixed to true, so this action only adds bookmarks, and the payload's
            // censored flag sets whether age confirmation is needed.
            bookmarkItem(
                shopId = pending.shopId,
                itemId = pending.itemId,
                isAdd = true,
                needsAgeConfirmation = pending.isCensored,
                fragmentManager = fragment,
                callback = onResult
            )
        }
    }
}
