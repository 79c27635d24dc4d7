/*
 * Retrofit endpoint: a GET sending the key as a header, with each shop id as a repeated shopId
 * query parameter.
 */
package com.valvilio.rakutenapi.io.shopinfobulkget

import com.valvilio.rakutenapi.model.shopinfobulkget.ShopInfoBulkGetResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ShopInfoBulkGetService {

    @GET("/twichibaapp/v1/shop/info/bulk-get")
    suspend fun fetchShopInfoBulk(
        @Header("apiKey") apiKey: String,
        @Query("shopId") shopId: List<String>
    ): ShopInfoBulkGetResponse
}
