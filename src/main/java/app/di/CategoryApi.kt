package app.di

import com.valvilio.rakutenapi.model.category.MallCategoryResult
import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import ng.f_2
import ng.i_2
import ng.t_2

interface CategoryApi {
    /**
     * CategoryListCall always sends depth 4 and fixed mallId and languageCode values to this
     * endpoint.
     */
    @f_2("storeapp/v1/category-list")
    suspend fun fetchCategories(
        @i_2("apiKey") apiKey: String,
        @t_2("rakutenCategoryId") rakutenCategoryId: Int,
        @t_2("depth") depth: Int,
        @t_2("mallId") mallId: String,
        @t_2("ancestorIncl") ancestorIncl: String,
        @t_2("languageCode") languageCode: String
    ): MallCategoryResult

    /**
     * merchantId, sortOrder, depth and showHidden are nullable. ShopCategoryListCall always passes
     * null for merchantId and sortOrder.
     */
    @f_2("storeapp/v1/shop-category-list")
    suspend fun fetchShopCategories(
        @i_2("apiKey") apiKey: String,
        @t_2("merchantId") merchantId: String?,
        @t_2("shopId") shopId: String,
        @t_2("shopCategoryKey") shopCategoryKey: String,
        @t_2("sortOrder") sortOrder: String?,
        @t_2("depth") depth: Int?,
        @t_2("showHidden") showHidden: Boolean?,
    ): ShopCategoryResult
}
