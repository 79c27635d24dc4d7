/*
 * Loads one page of campaign items and merges it into the paging source's UI state. A result is
 * applied only if its requestId still matches the source's current one, so responses from
 * superseded loads are dropped. Page 0 replaces the item list and clears the error, while later
 * pages append to it. Errors keep the items and only hide the refresh and footer indicators.
 */
package app.campaign.ui

import app.errordialog.NetworkErrorHandler as CampaignError
import androidx.lifecycle.viewModelScope
import app.util2.ProductStatusMapper
import app.result.ApiError
import app.result.ApiSuccess
import app.search.filter.SearchSettings
import app.search.model.ItemPage
import kotlinx.coroutines.CoroutineScope

internal class CampaignItemsLoader(
    private val viewModel: CampaignPagingSource,
    private val campaignId: String,
    private val page: Int,
    private val requestId: Int
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        val searchSettings = SearchSettings()
        val result = viewModel.campaignService
            .searchFrameCampaigns(searchSettings, campaignId, page, viewModel.viewModelScope)
        when (result) {
            is ApiSuccess<*> -> {
                if (requestId == viewModel.requestId) {
                    if (page == 0) {
                        viewModel.campaignError.postValue(null)
                    }
                    // Page 0 always marks the first page as loaded; a later page keeps whatever
                    // the state already says.
                    val loaded = page == 0 || viewModel.uiState.value.hasLoadedFirstPage
                    val items = if (page == 0) {
                        (result.data as ItemPage).items
                    } else {
                        viewModel.uiState.value.items + (result.data as ItemPage).items
                    }
                    result.data.also { safePage ->
                        viewModel.currentPage = safePage.start / 10
                        // A null total counts as 0, so the flag is then always false; offset 30
                        // with total 40 gives 40 < 40, false.
                        viewModel.hasNextPage =
                            (safePage.start + 10) < (safePage.numFound ?: 0)
                    }
                    // A fresh state is built instead of a copy, so any field not passed here, such
                    // as isRefreshing, goes back to its CampaignContentUiState default.
                    viewModel.uiState.value = CampaignContentUiState(
                        items = items,
                        isFooterVisible = false,
                        hasNextPage = viewModel.hasNextPage,
                        hasLoadedFirstPage = loaded,
                        messageType = ProductStatusMapper.resolveProductState(
                            viewModel.campaignStatus,
                            loaded,
                            items
                        )
                    )
                    viewModel.itemPage.postValue(result.data)
                }
            }
            is ApiError -> {
                if (requestId == viewModel.requestId) {
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        isRefreshing = false,
                        isFooterVisible = false
                    )
                    viewModel.campaignError.postValue(CampaignError(result.exception))
                }
            }
        }
    }
}
