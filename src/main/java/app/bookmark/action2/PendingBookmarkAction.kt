package app.bookmark.action2

import androidx.fragment.app.D_2
import androidx.lifecycle.v_2
import kotlinx.coroutines.launch

/**
 * Function object that bookmarks a pending item; the launch runs on scope, so the bookmark is
 * dropped if that scope is cancelled first.
 */
class PendingBookmarkAction(
    private val fragment: D_2,
    private val scope: v_2,
    private val onResult: (Any?) -> Unit
) : (PendingBookmarkPayload) -> Unit {

    override fun invoke(pending: PendingBookmarkPayload) {
        scope.launch {
            fragment.bookmarkItem(
                shopId = pending.shopId,
                itemId = pending.itemId,
                isChecked = true,
                confirmedRestriction = pending.isCensored,
                onResult = onResult
            )
        }
    }
}
