/*
 * Fetches one page of search results for the given settings and pairs each returned document with
 * the response's request id, hit count, start and max score as a CombinedItem. A request memo
 * built from the settings goes into the query parameters together with the page start and size. An
 * ApiError from the underlying service is returned unchanged.
 */
package com.valvilio.shopping.search.result

import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess
import com.valvilio.shopping.search.SearchService
import app.search.filter.SearchRequestFactory
import app.search.filter.SearchSettings
import app.viewmodel.LifecycleScope
import app.search.jobs.CombinedItem

class SearchResultService(val searchService: SearchService = SearchService()) {

    class SearchForbiddenException : Exception("Keyword cannot be empty")

    suspend fun search(searchSettings: SearchSettings, pageStart: Int, pageSize: Int, lifecycleScope: LifecycleScope): ApiResult<List<CombinedItem>> {
        SearchRequestFactory(searchSettings)
        val memo = SearchRequestFactory.buildRequest(searchSettings, null, null, null, false).build()
        val queryParams = SearchService.buildQueryParams(searchSettings, pageStart, pageSize, memo, false, false)
        return when (val searchResult = searchService.search(queryParams, lifecycleScope)) {
            is ApiSuccess -> {
                // Every item carries the same response-level metadata. A response with no
                // documents gives an ApiSuccess with an empty list.
                val items = ArrayList<CombinedItem>()
                for (doc in searchResult.data.items) {
                    items.add(CombinedItem(doc, searchResult.data.requestId, searchResult.data.numFound, searchResult.data.start, searchResult.data.maxScore))
                }
                ApiSuccess(items)
            }
            is ApiError -> searchResult
        }
    }
}
