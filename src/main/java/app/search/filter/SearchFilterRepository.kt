/*
 * Fetches a page of search results for the given settings, built through the request factory and
 * query parameters, and returns the page, or null after logging an API error.
 */
package app.search.filter

import android.util.Log
import app.result.ApiError
import app.result.ApiSuccess
import app.viewmodel.LifecycleScope
import app.search.model.ItemPage
import com.valvilio.shopping.search.SearchService
import com.valvilio.shopping.search.result.SearchResultService

class SearchFilterRepository(
    private val searchResultService: SearchResultService = SearchResultService()
) {
    suspend fun fetchSearchResultCount(searchSettings: SearchSettings, scope: LifecycleScope): ItemPage? {
        val svc: SearchService = searchResultService.searchService
        val groups = SearchRequestFactory.buildRequest(searchSettings, null, null, null, false).build()
        val params = SearchService.buildQueryParams(searchSettings, 0, 1, groups, true, true)
        // An ApiError is logged and turned into null, so callers must treat a missing page as no
        // count.
        return when (val pr = svc.search(params, scope)) {
            is ApiError -> {
                Log.e(this::class.java.simpleName, "Failed to get search result count", pr.exception)
                null
            }
            is ApiSuccess -> pr.data
        }
    }
}
