/*
 * Wraps one shop category request, passing the stored shop, key, depth and hidden flag to the
 * ServiceHost's lazily built CategoryApi.
 */
package app.di

import com.valvilio.rakutenapi.model.category.ShopCategoryResult

class ShopCategoryListCall(
    private val client: ServiceHost,
    private val apiKey: String,
    private val shopId: String,
    private val shopCategoryKey: String,
    private val depth: Int?,
    private val showHidden: Boolean?
) {
    /**
     * merchantId and sortOrder are always null, so they are left out of the query; depth and
     * showHidden are also left out whenever they are null.
     */
    suspend fun fetch(): ShopCategoryResult =
        (client.serviceLazy.value as CategoryApi).fetchShopCategories(
            apiKey = apiKey,
            merchantId = null,
            shopId = shopId,
            shopCategoryKey = shopCategoryKey,
            sortOrder = null,
            depth = depth,
            showHidden = showHidden
        )
}
