/*
 * Hides the Retrofit implementation so callers depend only on the interface.
 */
package com.valvilio.rakutenapi.io.shopinfobulkget

object ShopInfoBulkGetApiFactory {
    fun create(baseUrl: String, membClientId: String): ShopInfoBulkGetApi {
        return ShopInfoBulkGetApiRetrofitImpl(baseUrl, membClientId)
    }
}
