package browsinghistory

import kotlinx.coroutines.CoroutineScope
import product.HistoryProduct
import app.result.ApiError
import app.result.ApiSuccess
import search.searchDocOf

internal class DeleteHistoryItemLambda(
    private val viewModel: StatusErrorCallback,
    private val historyItem: HistoryProduct,
) {
    suspend operator fun invoke(session: CoroutineScope) {
        val currentItems = viewModel.mutableHistoryItems
        val isLoading = viewModel.isLoading
        // The loading flag is cleared after both success and ApiError, but stays set if an
        // exception escapes.
        isLoading.value = true
        val repository = viewModel.repository
        val shopId = (searchDocOf(historyItem)?.shopId())
        val itemId = (searchDocOf(historyItem)?.itemId())
        val result = repository.withAuthToken(SaveHistoryItemsLambda(repository, session, shopId, itemId))
        when (result) {
            is ApiSuccess -> {
                // On success, every entry with the same item id is removed locally, whatever its
                // shop id.
                val removedItemId = searchDocOf(historyItem)?.itemId()
                currentItems.value = currentItems.value.filter { it.searchDocs.itemId() != removedItemId }
            }

            is ApiError -> {
                val error = result.exception
                // Failures leave the list untouched and only post the error.
                viewModel.errorEvent.post(error)
            }
        }
        isLoading.value = false
    }
}
