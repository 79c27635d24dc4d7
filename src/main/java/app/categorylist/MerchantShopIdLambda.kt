/*
 * Fetches a merchant's shop detail in the given scope; returns its shop id, or null if any link is
 * missing.
 */
package app.categorylist

import kotlinx.coroutines.CoroutineScope

import com.valvilio.shopping.shop.search.ShopFindService

class MerchantShopIdLambda {
    suspend operator fun invoke(merchantId: String, scope: CoroutineScope): String? {
        val response = ShopFindService.retrieveShopDetail(merchantId, scope)
        return response?.shop?.shopId
    }
}
