/*
 * On a price comparison tap, logs a search click event for the product and then opens the advance
 * search screen in product comparison mode, with the product as its header.
 */
package app.search.jobs

import app.tracking.AnalyticsTracker2
import android.content.Intent
import com.valvilio.shopping.search.advancesearch.AdvanceSearchActivity
import com.valvilio.shopping.search.result.SearchResultFragment
import app.product.model.ProductCardInfo
import calnefen.SearchParamUtils

class PriceComparisonClickHandler(
        private val fragment: SearchResultFragment
) : (ProductCardInfo) -> Unit {

    override fun invoke(productCardInfo: ProductCardInfo) {
        // A detached fragment returns at once, so neither the tracking event nor the navigation
        // happens.
        val context = fragment.context ?: return

        val searchSetting =
            fragment.viewModel.searchSettings

        val searchType =
            SearchParamUtils.getSearchType(
                fragment.viewModel.searchMode.value,
                searchSetting
            )

        // If the search type has no pgn, the tag becomes "search:price-comparison-button.tap".
        val tapTag = "${(searchType.pgn ?: "search")}:price-comparison-button.tap"

        val itemTracking = SearchParamUtils.joinPath(productCardInfo.shopId, productCardInfo.itemId,
            productCardInfo.baseSku
        )

        val newParams = HashMap<String, String>()
        AnalyticsTracker2.addParam(newParams, "target_ele", tapTag)

        // The item id parameter is added only when joinPath yields a non-null path.
        itemTracking?.let { AnalyticsTracker2.addParam(newParams, "itemid", itemTracking) }
        AnalyticsTracker2.trackSearch("click", newParams)

        val intent = Intent(fragment.context, AdvanceSearchActivity::class.java)
        intent.putExtra("KEY_HEADER_PRODUCT", productCardInfo)
        intent.putExtra("KEY_ADVANCE_SEARCH_TYPE", AdvanceSearchActivity.ScreenType.PRODUCT_COMPARISON)
        context.startActivity(intent)
    }
}
