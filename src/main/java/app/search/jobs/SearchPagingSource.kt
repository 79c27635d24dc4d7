/*
 * Loads search results page by page for a paged data source. Each page comes from
 * SearchResultService using the stored search settings. Successful items are rebuilt with an
 * absolute position that keeps counting across pages, and an ApiError becomes a failed Result
 * carrying its exception.
 */
package app.search.jobs

import android.util.Log
import app.viewmodel.LifecycleScope
import app.paging.PagedDataSource
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess
import com.valvilio.shopping.search.result.SearchResultService

internal class SearchPagingSource(
    private val searchResultService: SearchResultService,
    private val searchProviderParams: SearchProviderParams,
    private val lifecycleScope: LifecycleScope
) : PagedDataSource<CombinedItem>() {

    override suspend fun loadPage(offset: Int, pageCount: Int): Result<List<CombinedItem>> =
        when (val result: ApiResult<List<CombinedItem>> =
            searchResultService.search(searchProviderParams.searchSettings, offset, pageCount, lifecycleScope)
        ) {
            is ApiSuccess -> {
                // The position is 1-based and counts across pages: with offset 20, the page's
                // first item gets 21.
                val items = result.data.mapIndexed { i, item ->
                    CombinedItem(
                        item.twSearchDocs,
                        item.requestId,
                        item.numFound,
                        item.start,
                        item.maxScore,
                        absolutePosition = i + offset + 1
                    )
                }
                Log.d(javaClass.simpleName, "fetchDataSource: gsp, offset: $offset, pageCount: $pageCount")
                Result.success(items)
            }
            is ApiError -> Result.failure(result.exception)
        }

    /**
     * Names this source "gsp", the same label used in the debug log.
     */
    override val sourceName: String
        get() = "gsp"
}
