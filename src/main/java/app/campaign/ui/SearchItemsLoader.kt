/*
 * Runs one search for a slice of known item ids and merges the returned page into the paging
 * source's UI state. The slice bounds select the page, so the query itself always starts at offset
 * 0 with ten rows. Results apply only while requestId still matches the source. Page 0 replaces
 * items and clears the error, later pages append, and next-page availability comes from the id
 * count rather than from the response.
 */
package app.campaign.ui

import app.errordialog.NetworkErrorHandler as CampaignError
import app.result.ApiError
import app.result.ApiSuccess
import app.search.filter.SearchRequestFactory
import app.search.filter.SearchSettings
import app.search.model.ItemPage
import app.util2.ProductStatusMapper
import com.valvilio.shopping.search.SearchService
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches one page of the given item ids via SearchService,
 * then updates the view model's LiveData/State.
 */
internal class SearchItemsLoader(
    private val itemIds: List<String>,
    private val startIndex: Int,
    private val endIndex: Int,
    private val viewModel: CampaignPagingSource,
    private val searchSettings: SearchSettings,
    private val shopId: String,
    private val requestId: Int,
    private val page: Int
) {
    suspend fun run(scope: CoroutineScope) {
        // The bounds must satisfy 0 <= startIndex <= endIndex <= itemIds.size, or subList throws
        // IndexOutOfBoundsException.
        val batchIds = itemIds.subList(startIndex, endIndex)

        val repo = viewModel.campaignService
        // apply changes the passed SearchSettings in place, so the caller's object keeps genreName
        // set to the shop id.
        val searchSettingsForPage = searchSettings.apply { genreName = shopId }
        SearchRequestFactory(searchSettingsForPage)

        val request = SearchRequestFactory.buildRequest(
            settings = searchSettingsForPage,
            services = null,
            itemIds = batchIds,
            queryParamsMap = null,
            searchV1 = false
        )

        val params = SearchService.buildQueryParams(
            searchSettings = searchSettingsForPage,
            start = 0,
            rows = 10,
            filter = request.build(),
            withCommercialDefaults = false,
            withOptionsModelMode = false
        )

        when (val result = repo.searchService.search(params, scope)) {
            is ApiSuccess<*> -> {
                if (requestId == viewModel.requestId) {
                    if (page == 0) {
                        viewModel.campaignError.postValue(null)
                    }
                    val isPagination = page != 0
                    // True for page 0; a later page keeps the existing flag, e.g. page 1 with the
                    // flag false stays false.
                    val hasLoadedFirstPage = !(isPagination && !viewModel.uiState.value.hasLoadedFirstPage)

                    val currentItems = if (page == 0) {
                        (result.data as ItemPage).items
                    } else {
                        viewModel.uiState.value.items + (result.data as ItemPage).items
                    }
                    val totalItems = itemIds.size
                    val itemsPerPage = 10
                    val fullPages = totalItems / itemsPerPage
                    // Ceiling division: 25 ids give 2 full pages plus a remainder of 5, so 3
                    // pages.
                    val totalPages = if (totalItems % itemsPerPage > 0) fullPages + 1 else fullPages
                    // With 3 pages this is true while page is below 2, so the flag is cleared when
                    // the last page has been reached.
                    val hasNextPage = (page + 1) < totalPages

                    // The page index comes from the argument, not from the response offset.
                    viewModel.currentPage = page
                    viewModel.hasNextPage = hasNextPage

                    // copy keeps any other state fields as they were.
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        items = currentItems,
                        isRefreshing = false,
                        isFooterVisible = false,
                        hasNextPage = hasNextPage,
                        hasLoadedFirstPage = hasLoadedFirstPage,
                        messageType = ProductStatusMapper.resolveProductState(
                            viewModel.campaignStatus,
                            hasLoadedFirstPage,
                            currentItems
                        )
                    )
                    viewModel.itemPage.postValue(result.data)
                }
            }
            is ApiError -> {
                // Stale errors are ignored the same way as stale results, and the items stay as
                // they are.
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
