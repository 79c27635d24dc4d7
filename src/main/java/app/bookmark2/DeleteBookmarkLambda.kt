/*
 * Deletes one item bookmark through the API using an access token. On success it removes the ID
 * from BookmarkManager's shared set and flags the list for a refetch. Failures are turned into a
 * status by BookmarkManager.handleError.
 */
package app.bookmark2

import android.util.Log
import api.option.ConcurrentMapFactory
import auth.RTokenConfig
import auth.TokenRepository
import com.valvilio.rakutenapi.model.bookmark.DeleteItemBookmarkBody
import com.valvilio.rakutenapi.model.bookmark.DeleteItemBookmarkRequest
import kotlinx.coroutines.CoroutineScope
import app.remoteconfig.RemoteConfigManager
import app.subscription.BookmarkStatus

internal class DeleteBookmarkLambda(private val itemId: String) {
    @Suppress("ReturnCount")
    suspend operator fun invoke(scope: CoroutineScope): BookmarkStatus {
        val tokenRepository = TokenRepository.instance
        // A missing repository or token returns ERROR without a request; the gateway chosen
        // depends on ConcurrentMapFactory.enabled.
        val accessToken = tokenRepository?.requestAccessToken(
            RTokenConfig(
                setOf("tw_ichiba_basic", "tw_ichiba_core"),
                if (ConcurrentMapFactory.enabled) "https://stg.api-gateway.example"
                else "https://prod.api-gateway.example",
                RemoteConfigManager.getApicDomain()
            )
        )?.accessToken ?: return BookmarkStatus.ERROR
        return try {
            val response =
                BookmarkManager.bookmarkApi.deleteItemBookmarks(
                    accessToken,
                    DeleteItemBookmarkRequest(listOf(DeleteItemBookmarkBody("rakuten", itemId)))
                )

            Log.d(scope::class.java.simpleName, "deleteBookmark: status = ${response.status}")
            // Setting the flag lets the next fetchBookmarkList reach the network.
            BookmarkManager.shouldUpdateBookmarks = true
            // A new set is assigned rather than mutated, so the StateFlow sees a different value;
            // removing an absent ID leaves the contents equal, and nothing is emitted.
            val currentState = BookmarkManager.bookmarkIdsFlow.value.toMutableSet()
            currentState.remove(itemId)
            BookmarkManager.bookmarkIdsState.value = currentState
            return BookmarkStatus.DELETE_SUCCESS
        } catch (e: Throwable) {
            // Any throwable is mapped here with the reach-limit check off, so a 403 yields ERROR.
            BookmarkManager.handleError(e, "deleteBookmark", withReachLimitCheck = false)
        }
    }
}
