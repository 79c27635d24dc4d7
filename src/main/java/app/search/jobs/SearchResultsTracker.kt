/*
 * Runs on each change of the visible search results, sending analytics events and asking for the
 * next page. When the first visible product differs from the first loaded product, it sends a
 * scroll event with the search context and the visible products, plus an appear event for visible
 * products eligible for price comparison. It then checks whether the last visible product sits
 * near the end of the loaded list and, unless the last page is reached or a load is pending, marks
 * the view model and calls performSearch again.
 */
package app.search.jobs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.bookmark.action2.SearchProduct
import app.productdetail.ui.VisibleItem
import app.search.filter.SearchSettings
import calnefen.SearchParamUtils
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.search.result.SearchResultFragment

class SearchResultsTracker(
    private val viewModel: SearchResultFragment,
    private val loadingMoreState: MutableState<Boolean?>,
    private val itemsState: State<List<SearchProduct>?>
) : (List<VisibleItem>) -> Unit {

    override fun invoke(visibleItems: List<VisibleItem>) {
        val vm = viewModel.viewModel
        val currentList: List<SearchProduct>? = itemsState.value
        val totalItems: Int = currentList?.size ?: 0

        val firstVisibleId = visibleItems.firstOrNull()?.data?.productInfo2?.itemId
        val listFirstId = currentList?.firstOrNull()?.productInfo2?.itemId

        // Events are skipped while the list is at its top, meaning the first visible id equals the
        // first loaded id; with nothing visible and no list both ids are null and also equal.
        if (firstVisibleId != listFirstId) {
            val productKeys =
                visibleItems.map { vp -> "${vp.data.productInfo2.shopId}/${vp.data.productInfo2.itemId}" }
            val internalGenres =
                visibleItems.map { vp -> vp.data.productInfo2.lastLevelCategoryId }
            // Comparable products add baseSku as a third segment, so shop 12, item 34 and sku A
            // give "12/34/A".
            val priceCompareEligibleItems =
                visibleItems.map { vp -> vp.data }.filter { sp -> sp.productInfo2.isProductComparable }
                    .map { sp -> "${sp.productInfo2.shopId}/${sp.productInfo2.itemId}/${sp.productInfo2.baseSku}" }

            val searchMode = vm.searchMode.value
            if (searchMode != null) {
                val settings: SearchSettings? = vm.searchSettings
                val keyword: String? = vm.keyword.value
                val searchTypeResult = SearchParamUtils.getSearchType(searchMode, settings)
                val pageNumber = searchTypeResult.pgn
                val pageType = searchTypeResult.pgt
                val sortCode = searchTypeResult.ssc

                // Both lists come from visibleItems and have the same length, so zip drops nothing
                // and each genre stays matched with its product key.
                val pairList = internalGenres.zip(productKeys) { genre: String?, keyOrProduct: String ->
                    Pair(genre, keyOrProduct)
                }
                val shownProductIds = pairList.map { it.second }

                val scrollParams = HashMap<String, Any?>()
                AnalyticsTracker2.addParam(scrollParams, "sq", keyword)
                AnalyticsTracker2.addParam(scrollParams, "shopid", settings?.genreName)

                // Keyword searches add genre from the product comparison name unless the category
                // is top level; other modes add sgenre from the filter category unless the shop
                // category is top level.
                if (SearchParamUtils.isKeywordSearch(searchMode)) {
                    if (!SearchParamUtils.isTopLevelCategory(settings)) {
                        AnalyticsTracker2.addParam(
                            scrollParams,
                            "genre",
                            settings?.productComparison?.name
                        )
                    }
                } else {
                    if (!SearchParamUtils.isTopLevelShopCategory(settings)) {
                        AnalyticsTracker2.addParam(
                            scrollParams,
                            "sgenre",
                            settings?.filter?.category?.name
                        )
                    }
                }

                val cleanGenres = pairList.map { it.first }
                // igenre is left out when nothing is visible, while sresv is still passed,
                // possibly as an empty list.
                if (cleanGenres.isNotEmpty()) {
                    AnalyticsTracker2.addParam(scrollParams, "igenre", cleanGenres)
                }

                AnalyticsTracker2.addParam(scrollParams, "pgn", pageNumber)
                AnalyticsTracker2.addParam(scrollParams, "pgt", pageType)
                AnalyticsTracker2.addParam(scrollParams, "ssc", sortCode)
                AnalyticsTracker2.addParam(scrollParams, "sresv", shownProductIds)
                AnalyticsTracker2.track("scroll", scrollParams)
            }

            // The appear event is independent of the search mode and is sent even when searchMode
            // is null.
            if (priceCompareEligibleItems.isNotEmpty()) {
                val appearParams = HashMap<String, Any?>()
                AnalyticsTracker2.addParam(appearParams, "target_ele", "price_comparison_btn.appear")
                AnalyticsTracker2.addParam(appearParams, "itemid", priceCompareEligibleItems)
                AnalyticsTracker2.track("appear", appearParams)
            }
        }

        val lastVisibleId = visibleItems.lastOrNull()?.data?.productInfo2?.itemId
        // indexOfLast gives the last list position holding that id, or -1 when nothing is visible
        // or no id matches. With 20 items the check below needs lastIndex of at least 15; with 4
        // items the bound is -1, so even an unmatched -1 passes.
        val lastIndex = currentList?.indexOfLast { it.productInfo2.itemId == lastVisibleId } ?: -1

        // Load the next page once the last visible item is within 5 of the end of the list
        if (totalItems > 0 && lastIndex >= totalItems - 5 && !vm.isLastPage && loadingMoreState.value != true) {
            // emptyData is set before the loadState check, so it turns true even when a load is
            // already running and no search starts.
            vm.emptyData.value = true
            val loadState = vm.loadState
            // A null loadState counts as idle, so the search proceeds.
            if (loadState == null || !loadState.isLoading) {
                val sMode = vm.searchMode.value
                if (sMode != null) {
                    vm.performSearch(vm.keyword.value, sMode, false)
                }
            }
        }
    }
}
