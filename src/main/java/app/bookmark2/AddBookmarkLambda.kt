/*
 * Adds one item to the user's bookmarks through the bookmark API and reports the outcome as a
 * BookmarkStatus. It first gets an access token for the selected API catalogue URL, then calls
 * BookmarkManager.bookmarkApi. On success it sets the shared refresh flag and adds the item id to
 * BookmarkManager.bookmarkIdsState, so the local set reflects the change before any reload.
 */
package app.bookmark2

import android.util.Log
import app.remoteconfig.RemoteConfigManager
import app.subscription.BookmarkStatus
import api.option.ConcurrentMapFactory
import auth.RTokenConfig
import auth.TokenRepository
import com.valvilio.rakutenapi.model.bookmark.AddItemBookmarkRequest
import kotlinx.coroutines.CoroutineScope

/** Add [itemId] to bookmarks. Returns [BookmarkStatus] result. */
internal class AddBookmarkLambda(
    private val userId: String,
    private val itemId: String
) {
    suspend fun invoke(scope: CoroutineScope): BookmarkStatus {
        val useStg  = ConcurrentMapFactory.enabled
        // ConcurrentMapFactory.enabled chooses between the two gateway URLs; the other bookmark
        // lambdas here make the same choice.
        val apicUrl = if (useStg) "https://stg.api-catalogue.gateway.example" else "https://prod.api-catalogue.gateway.example"

        // A missing repository instance or a null token returns ERROR at once, without touching
        // any shared state.
        val bearer = TokenRepository.instance
            ?.requestAccessToken(
                RTokenConfig(
                    setOf("tw_ichiba_basic", "tw_ichiba_core"),
                    apicUrl,
                    RemoteConfigManager.getApicDomain()
                )
            )?.accessToken ?: return BookmarkStatus.ERROR

        return try {
            val response = BookmarkManager.bookmarkApi.addItemBookmark(
                bearer,
                AddItemBookmarkRequest(userId, itemId, "rakuten")
            )
            Log.d(scope.javaClass.simpleName, "addBookmark: status = ${response.status}")
            BookmarkManager.shouldUpdateBookmarks = true
            // A copy is built and assigned rather than changing the current set in place; adding
            // an id already present leaves the contents the same.
            BookmarkManager.bookmarkIdsState.value =
                BookmarkManager.bookmarkIdsState.value.toMutableSet().also { it.add(itemId) }
            BookmarkStatus.ADD_SUCCESS
        } catch (e: Throwable) {
            // Every thrown error is turned into a status by handleError, with the reach-limit
            // check switched on.
            BookmarkManager.handleError(e, "addBookmark", withReachLimitCheck = true)
        }
    }
}
