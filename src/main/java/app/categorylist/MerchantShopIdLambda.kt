package app.categorylist

import Ye.K_2

import shopfind.MerchantShopFinder

class MerchantShopIdLambda {
    suspend operator fun invoke(merchantId: String, scope: K_2): String? {
        val response = MerchantShopFinder.findShop(scope, merchantId)
        // Null when there is no response or it has no shop, so callers must handle a missing shop
        // id.
        return response?.shop?.shopId
    }
}
