/*
 * Builds a HistoryRepository over the view model's compositeItemListService and passes a
 * SaveHistoryItemLambda to withAuthToken. That lambda carries the repository, the caller's scope
 * and the shop item's shop and item ids.
 */
package app.productdetail.ui

import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import browsinghistory.HistoryRepository
import browsinghistory.SaveHistoryItemLambda
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import kotlinx.coroutines.CoroutineScope

internal class LoadDetailCoroutine(private val viewModel: ProductDetailViewModel, private val shopItem: ShopItemUIModel) {

    suspend fun load(scope: CoroutineScope) {
        val repository = HistoryRepository(viewModel.compositeItemListService)
        repository.withAuthToken(SaveHistoryItemLambda(repository, scope, shopItem.shopId, shopItem.itemId))
    }
}
