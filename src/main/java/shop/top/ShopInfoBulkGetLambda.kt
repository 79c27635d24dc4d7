/*
 * Fetches shop records for a list of shop IDs in one bulk call, building the API client for the
 * remote-configured domain.
 */
package shop.top

import app.errordialog.AppConfig
import app.remoteconfig.RemoteConfigManager
import com.valvilio.rakutenapi.model.shopinfobulkget.ShopInfoBulkGetResponse
import kotlinx.coroutines.CoroutineScope
import com.valvilio.rakutenapi.io.shopinfobulkget.ShopInfoBulkGetApiFactory

/**
 * Retrieves shop information for multiple [shopIds] in bulk.
 * Returns null when the request fails.
 */
class ShopInfoBulkGetLambda(
    private val shopIds: List<String>
) {
    /**
     * Declared as a CoroutineScope extension, so callers need a scope receiver, which is passed on
     * as the request scope.
     */
    suspend operator fun CoroutineScope.invoke(): List<ShopInfoBulkGetResponse.Shop>? {
        val shopInfoBulkGetApi = ShopInfoBulkGetApiFactory.create(RemoteConfigManager.getApicDomain(), "twapp-android")
        val response = shopInfoBulkGetApi.getShopInfoBulkGet(
            scope = this,
            apiKey = AppConfig.getFallbackKey(),
            shopId = shopIds
        ).getOrNull()
        // A response without a shops list also yields null, and entries that are not Shop
        // instances are dropped.
        return response?.shops?.filterIsInstance<ShopInfoBulkGetResponse.Shop>()
    }
}
