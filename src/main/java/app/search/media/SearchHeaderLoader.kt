/*
 * Runs a product comparison search and posts its first item to the view model as a product card,
 * else sets the UI to no data. Settings carry the stock filter, comparison shop URL and base SKU
 * and turn on the new search before the request is built.
 */
package app.search.media

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.product.model.toProductCardInfo
import app.result.ApiError
import app.result.ApiSuccess
import app.search.filter.SearchRequestFactory
import app.search.filter.SearchSettings
import app.ui.UiState
import com.valvilio.shopping.search.SearchService
import com.valvilio.shopping.search.advancesearch.AdvanceSearchViewModel
import kotlinx.coroutines.CoroutineScope

internal class SearchHeaderLoader(
    private val scope: CoroutineScope,
    private val filterEnabled: Boolean,
    private val viewModel: AdvanceSearchViewModel,
    private val searchParams: SearchSettings.ProductComparison
) {
    suspend fun load() {
        val settings = SearchSettings(inStockOnly = filterEnabled)
        settings.compareShopUrl = searchParams.shopUrl
        settings.compareBaseSku = searchParams.baseSku
        settings.filter.useNewSearch = true
        val service = SearchService()
        val owner = viewModel.viewModelScope
        // An error and an empty result both collapse to null here, so either ends in the NoData
        // state below.
        when (val headerResponse = service.search(
            SearchService.buildQueryParams(
                settings, 0, 1,
                SearchRequestFactory.buildRequest(settings, null, null, null, false).build(),
                false, false
            ), owner
        )) {
            is ApiSuccess -> headerResponse.data.items.firstOrNull()
            is ApiError -> {
                // The injected scope serves only as the log tag's class name.
                Log.e(scope::class.java.simpleName, "getHeaderItem: error", headerResponse.exception)
                null
            }
        }?.let { item ->
            viewModel.productEvents.postValue(item.toProductCardInfo(false))
        } ?: run {
            viewModel.uiState.value = UiState.NoData
        }
    }
}
