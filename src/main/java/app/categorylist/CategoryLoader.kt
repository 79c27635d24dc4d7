/*
 * Declares how a shop's categories are loaded within a caller-supplied coroutine scope, with the
 * result delivered to a ResultCallback instead of being returned.
 */
package app.categorylist

import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import kotlinx.coroutines.CoroutineScope
import app.network.ResultCallback

/**
 * Loads shop category data asynchronously.
 */
interface CategoryLoader {
    fun loadShopCategories(
        scope: CoroutineScope,
        shopId: String,
        shopCategoryId: String? = null,
        includeAdult: Boolean = false,
        listener: ResultCallback<ShopCategoryResult>
    )
}
