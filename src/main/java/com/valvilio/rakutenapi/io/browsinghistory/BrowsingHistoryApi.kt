/*
 * Declares browsing-history operations: save a list of items, fetch the history, or add one item
 * identified by platform, shop id and item id. Each operation takes a caller-supplied
 * CoroutineScope and returns Result<BrowsingHistoryResponse> rather than the bare response.
 */
package com.valvilio.rakutenapi.io.browsinghistory

import com.valvilio.rakutenapi.model.browsinghistory.BrowsingHistoryResponse
import com.valvilio.rakutenapi.model.browsinghistory.Item
import kotlinx.coroutines.CoroutineScope

public interface BrowsingHistoryApi {
    public suspend fun saveBrowsingHistory(
        coroutinesScope: CoroutineScope,
        token: String,
        items: List<Item>
    ): Result<BrowsingHistoryResponse>

    public suspend fun getBrowsingHistory(
        coroutinesScope: CoroutineScope,
        token: String
    ): Result<BrowsingHistoryResponse>

    public suspend fun addBrowsingHistoryItem(
        coroutinesScope: CoroutineScope,
        token: String,
        platform: String,
        shopId: String,
        itemId: String
    ):Result<BrowsingHistoryResponse>
}
