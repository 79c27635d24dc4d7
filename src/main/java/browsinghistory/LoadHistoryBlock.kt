package browsinghistory

import app.bookmark.action2.CompositeProduct
import app.result.ApiError
import app.result.ApiSuccess
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the history into the view model; an error is posted and the list stays as it was.
 */
internal class LoadHistoryBlock(private val viewModel: HistoryScreenViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (val result = viewModel.repository.fetchHistoryItems(scope)) {
            is ApiSuccess -> viewModel.historyItems.value = result.data.map { CompositeProduct(it, null) }
            is ApiError -> viewModel.errorEvent.postValue(result.exception)
        }
        viewModel.isLoading.value = false
    }
}
