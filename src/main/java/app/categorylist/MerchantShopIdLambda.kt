package app.categorylist

import kotlinx.coroutines.CoroutineScope

import shopfind.ShopFindService

class MerchantShopIdLambda {
    suspend operator fun invoke(merchantId: String, scope: CoroutineScope): String? {
        val response = ShopFindService.findShop(scope, merchantId)
        // Null when there is no response or it has no shop, so callers must handle a missing shop
        // id.
        return response?.shop?.shopId
    }
}
