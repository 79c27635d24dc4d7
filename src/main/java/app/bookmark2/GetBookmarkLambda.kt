/*
 * Asks the bookmark API whether one item is bookmarked and brings BookmarkManager.bookmarkIdsState
 * in line with the answer. The response status decides the returned Boolean and whether the item
 * id is added to or removed from the shared set.
 */
package app.bookmark2

import android.util.Log
import app.remoteconfig.RemoteConfigManager
import api.option.ConcurrentMapFactory
import auth.RTokenConfig
import auth.TokenRepository
import kotlinx.coroutines.CoroutineScope

/** Check if [itemId] is bookmarked via API. Updates bookmarkIdsState. */
internal class GetBookmarkLambda(private val itemId: String) {
    suspend fun invoke(scope: CoroutineScope): Boolean {
        val useStg  = ConcurrentMapFactory.enabled
        val apicUrl = if (useStg) "https://stg.api-catalogue.gateway.example" else "https://prod.api-catalogue.gateway.example"

        // Without a token the answer is false and the shared set stays as it is.
        val bearer = TokenRepository.instance
            ?.requestAccessToken(
                RTokenConfig(
                    setOf("tw_ichiba_basic", "tw_ichiba_core"),
                    apicUrl,
                    RemoteConfigManager.getApicDomain()
                )
            )?.accessToken ?: return false

        return try {
            val response = BookmarkManager.bookmarkApi.getItemBookmark(bearer, itemId, "rakuten")
            // Only 200 and 404 change the set: 200 adds itemId and returns true, and 404 removes
            // it and returns false. Any other status, e.g. 500, returns false and leaves the set
            // alone.
            when (response.status) {
                200 -> {
                    BookmarkManager.bookmarkIdsState.value =
                        BookmarkManager.bookmarkIdsState.value.toMutableSet().also { it.add(itemId) }
                    true
                }
                404 -> {
                    BookmarkManager.bookmarkIdsState.value =
                        BookmarkManager.bookmarkIdsState.value.toMutableSet().also { it.remove(itemId) }
                    false
                }
                else -> false
            }
        } catch (e: Throwable) {
            // Any thrown error is logged and reported as not bookmarked, and the set is left
            // unchanged.
            Log.e(scope.javaClass.simpleName, "getBookmark: ", e)
            false
        }
    }
}
