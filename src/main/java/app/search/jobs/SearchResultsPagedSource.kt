/*
 * Supplies the ad page source for search results by rerunning the current search with the ad flag
 * set and marking every returned document as a search ad. Searches whose filter already has the ad
 * flag, and shop search or shop category pages, give an empty page instead. A service error
 * becomes a failed Result carrying the service's exception.
 */
package app.search.jobs

import android.util.Log
import app.viewmodel.LifecycleScope
import app.paging.PagedDataSource
import app.result.ApiError
import app.result.ApiSuccess
import app.search.filter.SearchSettings
import com.valvilio.shopping.common.model.Restriction
import com.valvilio.shopping.search.result.SearchResultService

class SearchResultsPagedSource(
    private val searchResultService: SearchResultService,
    private val searchProviderParams: SearchProviderParams,
    private val lifecycleScope: LifecycleScope
) : PagedDataSource<CombinedItem>() {
    override suspend fun loadPage(
        offset: Int,
        pageCount: Int
    ): Result<List<CombinedItem>> {
        val currentSettings = searchProviderParams.searchSettings
        // Returns an empty success rather than a failure, so the caller gets no ads and no error.
        if (currentSettings.filter.adFlag) return Result.success(emptyList())

        if (searchProviderParams.page == Restriction.Page.SHOP_SEARCH ||
            searchProviderParams.page == Restriction.Page.SHOP_CATEGORY) {
            return Result.success(emptyList())
        }

        val updatedFilter = currentSettings.copy().filter
        updatedFilter.adFlag = true
        // Only keyword and filter carry over into the ad search; any other SearchSettings fields
        // take their constructor defaults.
        val adOnlySettings = SearchSettings(keyword = currentSettings.keyword, filter = updatedFilter)
        return when (val result = searchResultService.search(adOnlySettings, offset, pageCount, lifecycleScope)) {
            is ApiSuccess -> {
                // Each response maps to one item with numFound, maxScore and absolutePosition left
                // null, since only document, request id and start are taken from it.
                val mappedData = result.data.map { response ->
                    CombinedItem(
                        twSearchDocs = response.twSearchDocs,
                        requestId = response.requestId,
                        numFound = null,
                        start = response.start,
                        maxScore = null,
                        isSearchAd = true,
                        absolutePosition = null
                    )
                }
                // Logged once per successful page with the offset and count that were requested.
                Log.d(this::class.java.simpleName, "fetchDataSource: gsp_ad, offset: $offset, pageCount: $pageCount")
                Result.success(mappedData)
            }

            is ApiError -> Result.failure(result.exception)
        }
    }

    /**
     * Names this source in logs and elsewhere as the ad source.
     */
    override val sourceName: String
        get() = "gsp_ad"
}
