/*
 * Loads the user's full bookmark list and replaces BookmarkManager.bookmarkIdsState with it. After
 * a successful fetch it clears shouldUpdateBookmarks. Without an access token the set is emptied;
 * if the API call fails, the error is logged and the previous set is kept.
 */
package app.bookmark2

import android.util.Log
import api.option.ConcurrentMapFactory
import auth.RTokenConfig
import auth.TokenRepository
import app.remoteconfig.RemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/** Fetch bookmark list from API and update bookmarkIdsState. */
internal class FetchBookmarkListLambda {
    suspend fun invoke(scope: CoroutineScope) {
        val useStg  = ConcurrentMapFactory.enabled
        val apicUrl = if (useStg) "https://stg.api-catalogue.gateway.example" else "https://prod.api-catalogue.gateway.example"

        val bearer = TokenRepository.instance
            ?.requestAccessToken(
                RTokenConfig(
                    setOf("tw_ichiba_basic", "tw_ichiba_core"),
                    apicUrl,
                    RemoteConfigManager.getApicDomain()
                )
            )?.accessToken

        // With no token the set is reset to empty and the method returns before the API call,
        // leaving shouldUpdateBookmarks unchanged.
        if (bearer == null) {
            BookmarkManager.bookmarkIdsState.value = emptySet()
            return
        }

        try {
            val response = BookmarkManager.bookmarkApi.getBookmarkList(bearer)
            BookmarkManager.shouldUpdateBookmarks = false
            // A null itemIds list counts as no bookmarks, and duplicate ids collapse into one
            // entry in the set.
            BookmarkManager.bookmarkIdsState.value = response.itemIds?.toSet() ?: emptySet()
        } catch (e: HttpException) {
            // HTTP errors log the status code and message, while other failures log the throwable.
            // Neither path changes the set or shouldUpdateBookmarks.
            Log.e(
                scope.javaClass.simpleName,
                "fetchBookmarkList: HTTP ${e.code()}: ${e.message()}"
            )
        } catch (e: Throwable) {
            Log.e(scope.javaClass.simpleName, "fetchBookmarkList: ", e)
        }
    }
}
