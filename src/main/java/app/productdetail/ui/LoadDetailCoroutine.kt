package app.productdetail.ui

import app.payment.ShopItemUiModel
import browsinghistory.HistoryRepository
import browsinghistory.SaveHistoryItemLambda
import com.valvilio.shopping.productdetail.ProductDetailViewModel

internal class LoadDetailCoroutine(private val fragment: ProductDetailViewModel, private val videoInfo: ShopItemUiModel) {

    /**
     * Saves the shown shop and item to browsing history once an auth token is available, within
     * the given scope.
     */
    suspend fun load(scope: Ye.K_2) {
        val repository = HistoryRepository(fragment.dataSource)
        repository.withAuthToken(SaveHistoryItemLambda(repository, scope, videoInfo.shopId, videoInfo.itemId, null))
    }
}
