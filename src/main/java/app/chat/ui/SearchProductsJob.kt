package app.chat.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.notification.NotificationKeys
import app.search.filter.SearchSettings
import app.search.filter.SearchSortOrder
import app.tracking.AnalyticsTracker2
import app.result.ApiError
import app.result.ApiSuccess
import app.search.filter.SearchRequestFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchProductsJob(
    private val viewModel: ProductSearchViewModel,
    private val keyword: String,
    private val filter: SearchSortOrder,
    private val offset: Int
) {

    suspend fun run(context: CoroutineScope) {
        val settings = SearchSettings().apply {
            setShopUrl(viewModel.shopUrl)
            setKeyword(keyword)
            setSearchItemFilter(filter)
        }
        val service = viewModel.searchService
        val scope = viewModel.viewModelScope
        val request = SearchRequestFactory(settings).build().params()
        // Pages are requested 10 items at a time from the given offset.
        val result = service.searchProducts(scope, settings, request, offset, 10)

        if (result is ApiError) {
            Log.e(context::class.java.simpleName, "searchProduct: error", result.exception)
            viewModel.searchFailed.value = true
            return
        }

        // Counts raw items before mapping drops any, so loadedCount advances by the server page
        // size.
        val totalItems = (result as ApiSuccess).data.items.size
        viewModel.loadedCount = offset + totalItems
        // A short page, for example 7 of 10, marks the last page.
        viewModel.isLastPage = totalItems < 10

        // Mapping runs on Main because it reads selectedIds and writes productMap.
        val mapped = withContext(Dispatchers.Main) {
            ProductMappingJob(result, viewModel).map()
        }

        // Only the first page is tracked, as the "nosearchresult" or "searchresult" event.
        if (offset == 0) {
            val emptyPart = if (mapped.isEmpty()) "no" else ""
            val valueK2 = NotificationKeys.join("chat-shareitem-", emptyPart + "searchresult")
            val role = viewModel.chatRole
            val shopUrl = viewModel.shopUrl
            AnalyticsTracker2.trackChatEvent(valueK2, role, shopUrl)
        }

        val list = if (offset != 0) {
            val existing = viewModel.uiState.value?.productList
            val newList = existing?.toMutableList()
            // With no prior state, the new page stands alone.
            newList?.apply { addAll(mapped) } ?: mapped
        } else {
            mapped
        }

        val listToUse = list
        // Keeps the first product per itemId, so overlapping pages never show duplicates.
        val distinctList = listToUse.distinctBy { it.itemId }

        viewModel.uiState.value =
            ProductSearchViewModel.UiState(
                productList = distinctList,
                diffCount = totalItems
            )
    }
}
