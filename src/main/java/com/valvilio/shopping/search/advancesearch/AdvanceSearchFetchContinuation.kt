/*
 * Fetches one page of advance-search results and turns it into product card data. Settings are
 * built from the source's exact-match flag, labels and the chosen sort. They are turned into query
 * parameters for the page number and size and sent on the source's scope. A success with items
 * becomes a success list, while an empty page or an API error becomes a failure.
 */
package com.valvilio.shopping.search.advancesearch

import app.product.model.ProductCardInfo
import app.product.model.toProductCardInfo
import app.result.ApiError
import app.result.ApiSuccess
import app.search.filter.SearchRequestFactory
import app.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.SortType
import app.search.media.ProductSearchDataSource
import campaign.PeriodCampaignManager
import com.valvilio.shopping.search.SearchService

internal suspend fun ProductSearchDataSource.fetchAdvanceSearchPage(
    pageNumber: Int,
    pageSize: Int,
    filterState: SortType
): Result<List<ProductCardInfo>> {
    val settings = SearchSettings(exactMatch = exactMatchOnly).apply {
        labels = productExactMatch.toMutableList()
        sortOption = filterState
    }
    val resultService = searchResultService
    val lifecycle = scope
    SearchRequestFactory(settings)
    val params = SearchRequestFactory.buildRequest(settings, null, null, null, false).build()
    val response = resultService.searchService.search(
        SearchService.buildQueryParams(
            settings,
            pageNumber,
            pageSize,
            params,
            false,
            false
        ),
        lifecycle
    )
    return when (response) {
        is ApiSuccess -> {
            val items = response.data.items
            if (items.isEmpty()) {
                // An empty page is reported as a failure so the end of the data shows up through
                // this exception type.
                Result.failure(AdvanceSearchViewModel.NoRemainingDataException())
            } else {
                Result.success(items.map {
                    // The first argument is fixed to false, and each card gets the campaign image
                    // found for its shop and item id.
                    it.toProductCardInfo(
                        false,
                        PeriodCampaignManager.findImgUrl(it.shopId, it.itemId)
                    )
                })
            }
        }
        is ApiError -> Result.failure(response.exception)
    }
}
