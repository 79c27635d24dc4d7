/*
 * Runs one paged campaign search through the view model's repository and merges the response into
 * its uiState, paging fields and LiveData; responses from superseded requests are dropped, and
 * errors keep the shown items.
 */
package app.campaign.ui

import androidx.lifecycle.viewModelScope
import app.errordialog.NetworkErrorHandler
import app.result.ApiError
import app.result.ApiSuccess
import app.search.filter.SearchSettings
import app.search.model.ItemPage
import app.util2.ProductStatusMapper
import kotlin.math.ceil

/**
 * Fetches items for a shop with campaign filter.
 */
internal suspend fun fetchCampaignItemsPage(query: String, vm: CampaignViewModel, shopId: String, page: Int, requestId: Int) {
    val settings = SearchSettings()

    val result = vm.repository.searchFrameCampaigns(settings, query, page, vm.viewModelScope)
    // A newer request has changed latestRequestId, so this stale response must not overwrite
    // state.
    if (requestId != vm.latestRequestId) return
    when (result) {
        is ApiSuccess<*> -> {
            if (page == 0) vm.errorLiveData.postValue(null)
            val data = result.data as ItemPage
            // An empty later page only marks the end; the loaded items stay.
            if (data.items.isEmpty() && page != 0) {
                vm.isLastPage = true
                vm.uiState.value = vm.uiState.value.copy(isRefreshing = false, isLastPage = true)
            } else {
                val initial = page == 0 || vm.uiState.value.hasLoadedFirstPage
                val items = if (page == 0) data.items else vm.uiState.value.items + data.items
                // Pages hold 10 items
                val totalPages = ceil((data.numFound ?: 0) / 10.0).toInt()
                // Example: numFound 25 gives 3 pages; start 20 gives page 2, and 2 + 1 >= 3 makes
                // it the last page.
                val currentPage = data.start / 10
                vm.currentPage = currentPage
                val lastPage = currentPage + 1 >= totalPages
                vm.isLastPage = lastPage
                val state = ProductStatusMapper.resolveProductState(vm.campaignInfo, initial, items)
                vm.uiState.value = CampaignContentUiState(items, false, lastPage, initial, state)
                vm.itemsLiveData.postValue(data)
            }
        }
        is ApiError -> {
            // Existing items remain; only the refresh indicator stops.
            vm.uiState.value = vm.uiState.value.copy(isRefreshing = false)
            vm.errorLiveData.postValue(NetworkErrorHandler(result.exception))
        }
    }
}
