package app.subscription

import com.valvilio.rakutenapi.model.bookmark.DeleteShopBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.ShopBookmarkDeleteBody
import app.search.media.ImageApiClient

class DeleteShopBookmarkAction(
    private val client: ImageApiClient,
    private val shopId: String,
    private val itemCode: String,
) {
    /**
     * Sends a list holding one entry for this item, and failures propagate to the caller.
     */
    suspend fun execute() = client.service.removeShopBookmark(
        shopId = shopId,
        request = DeleteShopBookmarkRequest(
            listOf(
                ShopBookmarkDeleteBody(
                    si = "rakuten",
                    itemCode = itemCode,
                ),
            ),
        ),
    )
}
