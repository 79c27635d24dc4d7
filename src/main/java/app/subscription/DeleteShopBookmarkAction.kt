/*
 * Deletes the shop's bookmark through ShopBookmarkService with the caller's token and the Rakuten
 * platform tag, returning the service result; errors are not caught here.
 */
package app.subscription

import com.valvilio.shopping.bookmark.PlatformEnum
import com.valvilio.shopping.bookmark.ShopBookmarkService

class DeleteShopBookmarkAction(
    private val client: ShopBookmarkService,
    private val token: String,
    private val shopId: String,
) {
    suspend fun execute() = client.deleteBookmark(
        token = token,
        shopId = shopId,
        platform = PlatformEnum.RAKUTEN.tag,
    )
}
