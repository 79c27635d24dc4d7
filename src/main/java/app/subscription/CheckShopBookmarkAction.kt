/*
 * Queries the image API service for the item's bookmark in a shop, tagged "rakuten"; errors reach
 * the caller unhandled.
 */
package app.subscription

import app.search.media.ImageApiClient

class CheckShopBookmarkAction(
    private val client: ImageApiClient,
    private val shopId: String,
    private val itemCode: String,
) {
    suspend fun execute() = client.service.checkShopBookmark(
        shopId = shopId,
        itemCode = itemCode,
        si = "rakuten",
    )
}
