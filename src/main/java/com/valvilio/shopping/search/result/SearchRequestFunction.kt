package com.valvilio.shopping.search.result

import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.search.filter.SearchSettings
import jp.co.valvilio.api.globalmall.model.search.SearchResult
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

/** Request a search result.
 *
 *  @param searchSettings search settings the request is based on
 *  @param viewModel search Viewmodel
 * **/

suspend fun requestSearchResult(
    searchSettings: SearchSettings,
    viewModel: SearchResultViewModel
): SearchResult<TWSearchDocs>? {
    // The request uses a copy of the settings with the category and brand filters reset
    val settings = searchSettings.copy()
    //For the rakutenCategory reset
    settings.rakutenCategory = RakutenCategory.rootCategory
    // For the brandIds reset
    settings.brandIds = listOf()

    // Any failure, including coroutine cancellation, yields null, so null means both no result and
    // an error.
    return try {
        SearchResultViewModel.getSearchResultService(viewModel).search(
            settings,
            SearchResultViewModel.getPageTypeFor(viewModel,
        viewModel.searchMode.value),
            isLoadMore = false
        )
    } catch (e: Throwable) {
        null
    }
}
