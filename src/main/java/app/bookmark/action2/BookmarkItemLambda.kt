/*
 * Runs bookmarkWithAgeConfirmation on the main dispatcher and turns its result, a cancellation or
 * any other exception into a BookmarkStatus for the callback.
 */
package app.bookmark.action2

import android.util.Log
import androidx.fragment.app.FragmentManager
import app.subscription.BookmarkStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Toggles bookmark status for an item with optional age confirmation
 */
internal suspend fun CoroutineScope.bookmarkItem(
    shopId: String,
    itemId: String,
    isAdd: Boolean,
    needsAgeConfirmation: Boolean,
    fragmentManager: FragmentManager?,
    callback: (BookmarkStatus) -> Unit
) {
    try {
        // Main is used because the age dialog goes through the FragmentManager; cancelling the
        // calling job can also make this throw.
        val status = withContext(Dispatchers.Main) {
            bookmarkWithAgeConfirmation(
                itemId,
                isAdd,
                needsAgeConfirmation,
                fragmentManager,
                shopId
            )
        }
        callback(status)
    } catch (e: CancellationException) {
        // Coroutine was cancelled
        callback(BookmarkStatus.OPERATION_CANCELLED)
    } catch (e: Exception) {
        // Also catches an exception thrown by the callback after success, which is then called
        // again with ERROR.
        Log.e("ProductListingCardActionHelper", "Unexpected exception in bookmark callback", e)
        callback(BookmarkStatus.ERROR)
    }
}
