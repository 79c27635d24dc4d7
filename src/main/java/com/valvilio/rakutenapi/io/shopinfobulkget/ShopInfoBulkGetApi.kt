/*
 * Declares a suspend contract fetching info for several shop ids in one call, returning a Result.
 */
package com.valvilio.rakutenapi.io.shopinfobulkget

import com.valvilio.rakutenapi.model.shopinfobulkget.ShopInfoBulkGetResponse
import kotlinx.coroutines.CoroutineScope

interface ShopInfoBulkGetApi {
    suspend fun getShopInfoBulkGet(
        scope: CoroutineScope,
        apiKey: String,
        shopId: List<String>
    ): Result<ShopInfoBulkGetResponse>
}
