/*
 * Callback that logs a find-similar tap and opens AdvanceSearchActivity in find-similar mode, with
 * the tapped product as its header.
 */
package app.search.jobs

import android.content.Intent
import app.product.model.ProductCardInfo
import app.tracking.AnalyticsTracker2
import calnefen.SearchParamUtils
import com.valvilio.shopping.search.advancesearch.AdvanceSearchActivity
import com.valvilio.shopping.search.result.SearchResultFragment

class OpenFindSimilarAction(
    private val resultFragment: SearchResultFragment
) : (ProductCardInfo) -> Unit {
    override fun invoke(productCardInfo: ProductCardInfo) {
        // Track find-similar interaction.
        val vm = resultFragment.viewModel
        // The event name is the search type's pgn value plus ":find-similar.tap", built from the
        // current search mode and settings.
        AnalyticsTracker2.trackEvent(
                SearchParamUtils.getSearchType(vm.searchMode.value,
                vm.searchSettings).pgn + ":find-similar.tap"
        )
        // Tracking runs before this check, so a tap on a fragment without a context is still
        // logged but opens nothing.
        val context = resultFragment.context ?: return
        val intent = Intent(context, AdvanceSearchActivity::class.java)
        intent.putExtra("KEY_HEADER_PRODUCT", productCardInfo)
        intent.putExtra("KEY_ADVANCE_SEARCH_TYPE", AdvanceSearchActivity.ScreenType.FIND_SIMILAR_SEARCH)
        context.startActivity(intent)
    }

}
