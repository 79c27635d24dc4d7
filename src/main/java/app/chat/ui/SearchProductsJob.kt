/*
 * Runs one page of the shop search and publishes the result to the view model. It builds a request
 * limited to the view model's shop and fetches 10 items at the given offset. It updates the paging
 * fields, maps the items on the main dispatcher, and posts either searchFailed or a merged,
 * de-duplicated uiState. Only the first page sends analytics.
 */
package app.chat.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.SortType
import app.tracking.AnalyticsTracker2
import app.result.ApiError
import app.result.ApiSuccess
import app.search.filter.SearchRequestFactory
import com.valvilio.shopping.search.SearchService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchProductsJob(
    private val viewModel: ProductSearchViewModel,
    private val keyword: String,
    private val filter: SortType,
    private val offset: Int
) {

    suspend fun run(context: CoroutineScope) {
        val settings = SearchSettings(keyword = keyword, sortOption = filter)
        val service = viewModel.searchService
        val scope = viewModel.viewModelScope
        // Only the shop's own items are searched.
        val request = SearchRequestFactory.buildRequest(settings, null, null, mapOf("shop_url" to viewModel.shopUrl), false).build()
        val result = service.search(SearchService.buildQueryParams(settings, offset, 10, request, false, false), scope)

        if (result is ApiError) {
            // The log tag is the class name of the scope passed in. On error, no paging fields or
            // uiState change.
            Log.e(context::class.java.simpleName, "searchProduct: error", result.exception)
            viewModel.searchFailed.postValue(true)
            return
        }

        val totalItems = (result as ApiSuccess).data.items.size
        // For example, offset 10 with 10 items gives 20. A page of 7 items also marks the last
        // page.
        viewModel.loadedCount = offset + totalItems
        viewModel.isLastPage = totalItems < 10

        val mapped = withContext(Dispatchers.Main) {
            ProductMappingJob(result, viewModel).map()
        }

        if (offset == 0) {
            val emptyPart = if (mapped.isEmpty()) "no" else ""
            val eventName = "chat-shareitem-" + emptyPart + "searchresult"
            val role = viewModel.chatRole
            val shopUrl = viewModel.shopUrl
            AnalyticsTracker2.trackChatEvent(eventName, role, shopUrl)
        }

        // A later page is appended to the current list. If there is no state yet, the page stands
        // alone.
        val list = if (offset != 0) {
            val existing = viewModel.uiState.value?.productList
            val newList = existing?.toMutableList()
            newList?.apply { addAll(mapped) } ?: mapped
        } else {
            mapped
        }

        // The first occurrence wins, so earlier pages keep their entries. All products with a null
        // itemId collapse into one.
        val distinctList = list.distinctBy { it.itemId }

        // postValue, because this runs off the main thread.
        viewModel.uiState.postValue(
            ProductSearchViewModel.UiState(
                productList = distinctList,
                diffCount = totalItems
            ))
    }
}
