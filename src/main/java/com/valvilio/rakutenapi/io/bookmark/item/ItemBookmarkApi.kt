/*
 * Declares the item bookmark operations as suspend calls that report their outcome through a
 * TaskListener instead of returning it. Each call takes an auth token. Fetching is keyed by item
 * id and platform, while delete and add take request objects and share one response type.
 */
package com.valvilio.rakutenapi.io.bookmark.item

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.bookmark.AddItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.DeleteItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.ItemBookmarkResponse

interface ItemBookmarkApi {
    /**
     * The listener type uses `in`, so a listener written for any supertype of ItemBookmarkResponse
     * can be passed here.
     */
    suspend fun getItemBookmark(
        token: String,
        itemId: String,
        platform: String,
        taskListener: TaskListener<in ItemBookmarkResponse>
    )

    suspend fun deleteItemBookmark(
        token: String,
        deleteItemBookmarkRequest: DeleteItemBookmarkRequest,
        taskListener: TaskListener<in BaseBookmarkResponse>
    )

    suspend fun addItemBookmark(
        token: String,
        addItemBookmarkRequest: AddItemBookmarkRequest,
        taskListener: TaskListener<in BaseBookmarkResponse>
    )
}
