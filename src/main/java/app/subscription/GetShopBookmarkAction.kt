/*
 * Fetches the shop's bookmark from ShopBookmarkService with the caller's token and the Rakuten
 * platform tag and returns the response. A failed call goes to NotFoundErrorHandler, chained to
 * FallbackErrorHandler, and a Success result replaces the placeholder.
 */
package app.subscription

import com.valvilio.rakutenapi.model.bookmark.GetShopBookmarkResponse
import com.valvilio.shopping.bookmark.PlatformEnum
import com.valvilio.shopping.bookmark.ShopBookmarkService
import com.valvilio.shopping.common.async.Success

class GetShopBookmarkAction(
    private val client: ShopBookmarkService,
    private val token: String,
    private val shopId: String,
) {
    suspend fun execute(): GetShopBookmarkResponse {
        // All three fields stay null when the call fails and the chain returns no Success.
        var result = GetShopBookmarkResponse(null, null, null)
        runCatching {
            client.getBookmark(
                token = token,
                shopId = shopId,
                platform = PlatformEnum.RAKUTEN.tag,
            )
        }.onSuccess {
            result = it
        }.onFailure {
            NotFoundErrorHandler().also { handler ->
                handler.setNext(FallbackErrorHandler())
            }.handleThrowable<GetShopBookmarkResponse>(it).let { handled ->
                if (handled is Success) result = handled.data
            }
        }
        return result
    }
}
