package com.valvilio.rakutenapi.io.bookmark.shop

import com.valvilio.rakutenapi.model.bookmark.AddShopBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.DeleteShopBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.GetShopBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.GetSubscriberCountResponse

/**
 * Shop bookmark operations for one user. getShopBookmark, addShopBookmark and deleteShopBookmark
 * take a user token, which is sent unchanged as the Authorization header, so any scheme prefix
 * must already be part of it. getSubscriberCount takes an apiKey instead and needs no signed-in
 * user.
 */
public interface ShopBookmarkApi {
    /**
     * Get the user's shop bookmark to determine whether the shop is bookmarked or not
     *
     * @return [GetShopBookmarkResponse] Get shop bookmark response data.
     */
    public suspend fun getShopBookmark(
        token: String,
        shopId: String,
        platform: String,
    ): GetShopBookmarkResponse

    /**
     * Add a shop bookmark for a user
     *
     * @return [BaseBookmarkResponse] Add shop bookmark response data.
     */
    public suspend fun addShopBookmark(
        token: String,
        addShopBookmarkRequest: AddShopBookmarkRequest,
    ): BaseBookmarkResponse

    /**
     * Get subscribers count of the bookmarked shop
     *
     * @return [GetSubscriberCountResponse] Get subscriber count response data.
     */
    public suspend fun getSubscriberCount(
        apiKey: String,
        shopId: String,
        platform: String,
    ): GetSubscriberCountResponse

    /**
     * Delete the bookmark for the specified shop and user
     *
     * @return [BaseBookmarkResponse] Delete Shop Bookmark response data.
     */
    public suspend fun deleteShopBookmark(
        token: String,
        deleteShopBookmarkRequest: DeleteShopBookmarkRequest,
    ): BaseBookmarkResponse
}
