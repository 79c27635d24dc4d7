/*
 * Declares the two Retrofit GET endpoints, relative to the base URL, that return mall and shop
 * category results. apiKey travels as a header and every other argument becomes a query parameter.
 */
package com.valvilio.rakutenapi.io.category

import com.valvilio.rakutenapi.model.category.MallCategoryResult
import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface CategoryService {

    /**
     * With id 0, depth 2 and the interface defaults, the query is
     * ?rakutenCategoryId=0&depth=2&mallId=tw&languageCode=zh_TW; a null ancestorIncl is dropped.
     */
    @GET("twichibaapp/v1/category-list")
    suspend fun getMallCategoryList(
        @Header("apiKey") apiKey: String,
        @Query("rakutenCategoryId") rakutenCategoryId: Int,
        @Query("depth") depth: Int,
        @Query("mallId") mallId: String,
        @Query("ancestorIncl") ancestorIncl: String?,
        @Query("languageCode") languageCode: String
    ): MallCategoryResult

    /**
     * Retrofit omits each null parameter here, and showHidden is sent as true or false.
     */
    @GET("twichibaapp/v1/shop-category-list")
    suspend fun getShopCategoryList(
        @Header("apiKey") apiKey: String,
        @Query("merchantId") merchantId: String?,
        @Query("shopId") shopId: String,
        @Query("shopCategoryKey") shopCategoryKey: String?,
        @Query("sortOrder") sortOrder: String?,
        @Query("depth") depth: Int?,
        @Query("showHidden") showHidden: Boolean?
    ): ShopCategoryResult

}
