/*
 * Runs one search through the view model, taking the in-shop path for InShopSuggest and the
 * general path otherwise. Failures other than cancellation are wrapped in NetworkErrorHandler and
 * published as the search error.
 */
package app.search.jobs

import app.errordialog.NetworkErrorHandler
import app.search.filter.SearchSettings
import app.search3.SearchSuggestion
import com.valvilio.shopping.search.result.SearchResultViewModel
import java.util.concurrent.CancellationException

class SearchRequestJob(
    val request: SearchSuggestion,
    val viewModel: SearchResultViewModel,
    val filter: SearchSettings,
    val insertSpace: Boolean
) {
    suspend fun run() {
        try {
            if (request is SearchSuggestion.InShopSuggest) {
                SearchResultViewModel.startInShopSearch(viewModel, filter, insertSpace)
            } else {
                SearchResultViewModel.runSearch(viewModel, filter, request, insertSpace)
            }
        } catch ( error: Exception) {
            // Cancellation publishes no error, but the finally block still runs.
            if (error is CancellationException) {
                return
            } else{
                viewModel.searchErrorData.value  = NetworkErrorHandler(error)
            }
        } finally {
            // Runs on every exit path, so the loading and empty flags are always cleared.
            viewModel.loadingData.value = false
            viewModel.emptyData.value = false
        }
    }
}
