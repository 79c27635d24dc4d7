/*
 * Asks the view model's category repository to load shop categories for one item, always passing
 * false as the flag and handing the result to the supplied ShopCategoryCallback.
 */
package app.productdetail.ui

import com.valvilio.shopping.productdetail.ProductDetailViewModel
import kotlinx.coroutines.CoroutineScope

internal class FetchShopCategoryAction(
    private val productDetail: ProductDetailViewModel,
    private val itemId: String,
    private val callback: ShopCategoryCallback
) {
    suspend operator fun invoke(lifecycleScope: CoroutineScope) {
        productDetail.categoryRepository.loadShopCategories(
            lifecycleScope,
            itemId,
            false,
            callback
        )
    }
}
