/*
 * Declares the Retrofit endpoints for two category listings: a mall-wide list keyed by a numeric
 * category id, and a shop-scoped list keyed by shop id and category key. Both send the API key as
 * a header and return a parsed result.
 */
package app.di

import com.valvilio.rakutenapi.model.category.MallCategoryResult
import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface CategoryApi {
    /**
     * Every query value here is non-null, so all five query parameters are always sent.
     */
    @GET("storeapp/v1/category-list")
    suspend fun fetchCategories(
        @Header("apiKey") apiKey: String,
        @Query("rakutenCategoryId") rakutenCategoryId: Int,
        @Query("depth") depth: Int,
        @Query("mallId") mallId: String,
        @Query("ancestorIncl") ancestorIncl: String,
        @Query("languageCode") languageCode: String
    ): MallCategoryResult

    /**
     * Retrofit leaves any nullable query value that is null out of the URL.
     */
    @GET("storeapp/v1/shop-category-list")
    suspend fun fetchShopCategories(
        @Header("apiKey") apiKey: String,
        @Query("merchantId") merchantId: String?,
        @Query("shopId") shopId: String,
        @Query("shopCategoryKey") shopCategoryKey: String,
        @Query("sortOrder") sortOrder: String?,
        @Query("depth") depth: Int?,
        @Query("showHidden") showHidden: Boolean?,
    ): ShopCategoryResult
}
