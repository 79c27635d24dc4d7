package app.pages

import androidx.lifecycle.viewModelScope

internal suspend fun PageViewModel.reloadTask(bookId: String, query: String) {
    // A null result or null data clears the list to empty; this path never sets an error.
    service.searchNewArrivals(viewModelScope, bookId, query)
        .also { result ->
            mutableItems.value = result?.data ?: emptyList()
        }
}
