package app.bookmark.action2

import androidx.fragment.app.FragmentManager
import app.subscription.BookmarkStatus
import kotlinx.coroutines.CoroutineScope

/**
 * The bookmark toggle that BookmarkActionHandler launches on the click's scope: adds the item
 * ([isAdd]) or removes it, asking for age confirmation first when [needsAgeConfirmation], and
 * hands the status to [callback].
 */
internal class FetchMapLambda(
    private val shopId: String,
    private val itemId: String,
    private val isAdd: Boolean,
    private val needsAgeConfirmation: Boolean,
    private val fragmentManager: FragmentManager?,
    private val callback: (BookmarkStatus) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.bookmarkItem(shopId, itemId, isAdd, needsAgeConfirmation, fragmentManager, callback)
    }
}
