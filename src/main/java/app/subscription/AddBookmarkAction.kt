/*
 * Adds an item to a shop's bookmarks through the image API service, tagged with platform
 * "rakuten", and returns the response; a failed call goes to a handler chain, and that chain's
 * success result is returned instead.
 */
package app.subscription

import com.valvilio.rakutenapi.model.bookmark.AddShopBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import app.search.media.ImageApiClient

class AddBookmarkAction(
    private val client: ImageApiClient,
    private val shopId: String,
    private val itemCode: String,
) {
    suspend fun execute(): BaseBookmarkResponse {
        // Both fields stay null if the call fails and the handler chain gives no success.
        var result = BaseBookmarkResponse(null, null)
        runCatching {
            client.service.addShopBookmark(
                shopId = shopId,
                request = AddShopBookmarkRequest(
                    itemCode = itemCode,
                    si = "rakuten",
                ),
            )
        }.onSuccess {
            result = it
        }.onFailure {
            ForbiddenErrorHandler().also { e ->
                e.next = FallbackErrorHandler()
            }.handle<BaseBookmarkResponse>(it).onSuccess { data ->
                result = data
            }
        }
        return result
    }
}
