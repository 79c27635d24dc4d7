/*
 * Starts a new search from a chosen product: based on the search mode, it installs a fresh data
 * source on the view model, then records the mode on the activity and loads from offset 0. Only
 * the price comparison mode also publishes sorting callbacks through the shared ref.
 */
package app.search.media

import androidx.lifecycle.lifecycleScope
import app.product.model.ProductCardInfo
import app.compare.ui.SearchSortingData
import com.valvilio.shopping.search.SearchService
import com.valvilio.shopping.search.advancesearch.AdvanceSearchActivity
import com.valvilio.shopping.search.advancesearch.AdvanceSearchViewModel
import com.valvilio.shopping.search.advancesearch.ImageSearchDataSource
import com.valvilio.shopping.search.result.SearchResultService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers

class SortSelectionHandler(
    private val mode: AdvanceSearchActivity.SearchMode,
    private val activity: AdvanceSearchActivity,
    private val exactOnly: Boolean,
    private val pagingRef: Ref.ObjectRef<SearchSortingData?>
) : Function1<ProductCardInfo, Unit> {
    override fun invoke(product: ProductCardInfo) {
        when (mode) {
            AdvanceSearchActivity.SearchMode.FIND_SIMILAR_SEARCH -> {
                // Similar search is driven by the product's image URL; the ref is left unchanged
                // here.
                val imageUrl = product.imageUrl
                val callbacks = SearchCallbacks(0)
                val searchService = SearchService()

                val dataSource = ImageSearchDataSource(
                    imageUrl,
                    callbacks,
                    searchService,
                    activity.lifecycleScope
                )
                activity.viewModel.dataSourceProvider = dataSource
            }

            AdvanceSearchActivity.SearchMode.PRODUCT_COMPARISON -> {
                // Comparison always begins at the view model's default sort, whatever sort was
                // used before.
                val sortOrder = AdvanceSearchViewModel.DEFAULT_SORT_TYPE
                val exactMatchTerms = product.productExactMatch
                val searchService = SearchService()
                val searchResultService = SearchResultService(searchService)

                val dataSource = ProductSearchDataSource(
                    sortOrder,
                    exactMatchTerms,
                    searchResultService,
                    exactOnly,
                    activity.lifecycleScope,
                    Dispatchers.IO
                )
                // The sorting callbacks route a sort tap to ClickActionHandler kind 0, which
                // tracks and applies the sort, and route menu toggles to SortChangeHandler.
                pagingRef.element = SearchSortingData(ClickActionHandler(activity, 0), SortChangeHandler(activity))

                activity.viewModel.dataSourceProvider = dataSource
            }
        }
        // The provider is swapped before loadResults(0), so the first load uses the new source.
        activity.searchMode = mode
        activity.viewModel.loadResults(0)
    }
}
