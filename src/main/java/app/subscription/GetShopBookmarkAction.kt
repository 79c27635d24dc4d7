package app.subscription

import com.valvilio.rakutenapi.model.bookmark.GetShopBookmarkResponse
import app.search.media.ImageApiClient

class GetShopBookmarkAction(
    private val client: ImageApiClient,
    private val shopId: String,
    private val itemCode: String,
) {
    suspend fun execute(): GetShopBookmarkResponse {
        // All-null default is returned when the failure is not turned into data by the handler
        // chain.
        var result = GetShopBookmarkResponse(null, null, null)
        runCatching {
            client.service.getShopBookmark(
                shopId = shopId,
                itemCode = itemCode,
                si = "rakuten",
            )
        }.onSuccess {
            result = it
        }.onFailure {
            // A 404 becomes a success response with a null bookmark; other errors go to
            // FallbackErrorHandler.
            NotFoundErrorHandler().also { e ->
                e.next = FallbackErrorHandler()
            }.handle<GetShopBookmarkResponse>(it).onSuccess { data ->
                result = data
            }
        }
        return result
    }
}
