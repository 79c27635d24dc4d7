package app.pages

import kotlinx.coroutines.CoroutineScope
import response.ApiResponse

internal suspend fun PageViewModel.loadPageTask(scope: CoroutineScope, bookId: String, query: String) {
    when (
        val result =
            service.loadFeaturedProducts(scope, null, bookId, query)
    ) {
        is ApiResponse.Success -> {
            // A success with null data shows as an empty list.
            mutableItems.value = result.data ?: emptyList()
        }
        is ApiResponse.Failure -> {
            // Direct assignment replaces any earlier error, unlike runLoading, which keeps only
            // the first.
            mutableError.value = result.error
        }
    }
}
