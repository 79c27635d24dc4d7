package com.valvilio.shopping.search.result

import app.errordialog.NetworkErrorHandler
import app.search3.SearchSuggestion as SearchMode
import app.search.filter.SearchSettings
import java.util.concurrent.CancellationException

/** Loads search or shop page based on search mode.
 *  @param mode Search mode
 *  @param viewModel search Viewmodel
 *  @param offset current offset
 *  @param settings Search settings
 * **/

suspend fun loadSearchPage(mode: SearchMode, viewModel: SearchResultViewModel, offset: Int, settings: SearchSettings) {
    try {
        when (mode) {
            is SearchMode.InShopSuggest -> {
                // Every InShop mode goes to the shop loader; all other modes share the search
                // loader.
                viewModel.loadShopPage(offset, settings)
            }
            else -> viewModel.loadGlobalSearch(offset, settings, mode)
        }
    } catch (e: Exception) {
        // Cancellation must not be shown as a network error; it is swallowed here instead of
        // rethrown, so the caller's coroutine keeps running after cancel. Only
        // java.util.concurrent.CancellationException is matched, which kotlinx coroutines aliases.
        if (e !is CancellationException) {
            viewModel.searchErrorData.postValue(NetworkErrorHandler(e))
        }
    }
}
