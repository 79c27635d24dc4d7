/*
 * Suspend callback that hands refreshing straight to the view model's refreshSearch and returns
 * once that call does.
 */
package app.search.jobs

import com.valvilio.shopping.search.result.SearchResultViewModel
import kotlinx.coroutines.CoroutineScope

class RefreshSearchResultsAction(
    private val viewModel: SearchResultViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshSearch()
    }

}
