/*
 * Deletes one history entry for the screen. It raises the view model's loading flag, then asks the
 * repository to delete the item under an access token. It then either prunes the local list or
 * posts the error, and finally lowers the flag.
 */
package browsinghistory

import kotlinx.coroutines.CoroutineScope
import app.bookmark.action2.CompositeProduct
import app.result.ApiError
import app.result.ApiSuccess

internal class DeleteHistoryItemLambda(
    private val viewModel: HistoryScreenViewModel,
    private val historyItem: CompositeProduct,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val currentItems = viewModel.mutableHistoryItems
        val isLoading = viewModel.isLoading
        isLoading.value = true
        val repository = viewModel.repository
        val shopId = historyItem.searchDocs.shopId()
        val itemId = historyItem.searchDocs.itemId()
        val result = repository.withAuthToken(DeleteFromHistoryLambda(repository, scope, shopId, itemId))
        when (result) {
            is ApiSuccess -> {
                val removedItemId = historyItem.searchDocs.itemId()
                // Every entry with the same item id is dropped, whatever its shop.
                currentItems.value = currentItems.value.filter { it.searchDocs.itemId() != removedItemId }
            }

            is ApiError -> {
                val error = result.exception
                viewModel.errorEvent.postValue(error)
            }
        }
        // Both branches reach this line, because withAuthToken returns thrown exceptions as
        // ApiError instead of letting them escape.
        isLoading.value = false
    }
}
