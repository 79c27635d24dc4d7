/*
 * Dispatches a fired value by kind: kind 0 treats it as the typed minimum price on the search
 * filter screen, and any other kind treats it as the list of visible items on the product detail
 * screen. The price path updates the stored filter and then revalidates the range against the
 * current maximum; the visible-items path tracks appearances and may start loading more
 * recommendations.
 */
package app.search.filter

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.bookmark.action2.CompositeProduct
import app.productdetail.ui.VisibleItem
import app.recommend.LoadRecommendationsLambda
import app.recommend.TrackingData
import com.valvilio.shopping.productdetail.ProductDetailFragment
import java.math.BigDecimal
import kotlinx.coroutines.launch

class FilterCallback(
    private val kind: Int,
    private val fragment: Fragment
) : Function1<Any?, Unit> {
    override fun invoke(firedValue: Any?) {
        when (kind) {
            0 -> {
                val sf = fragment as SearchFilterFragment
                val event = firedValue as String
                // Blank input clears the minimum: it becomes null here and is stored as NO_PRICE
                // below.
                val minPrice = if (event.isBlank()) null else event
                val vm = sf.filterOptionsViewModel
                val maxPrice = vm.priceRangeLive.value?.maxPrice
                val opts = vm.filterOptions
                if (opts != null) {
                    if (minPrice != null) {
                        val dVal = minPrice.toBigDecimalOrNull()
                        // Text that is not a number or is below zero, such as "abc" or "-5", also
                        // stores NO_PRICE instead of the text.
                        if (dVal == null || dVal < BigDecimal.ZERO) {
                            opts.filter.minPrice = SearchSettings.NO_PRICE
                        } else {
                            opts.setMinPrice(minPrice)
                        }
                    } else {
                        opts.filter.minPrice = SearchSettings.NO_PRICE
                    }
                }
                vm.validatePriceRange(minPrice = minPrice, maxPointPrice = maxPrice)
            }
            else -> {
                val df = fragment as ProductDetailFragment
                val items = firedValue as List<VisibleItem>
                df.visibleItems = items
                var biggestIndex = 0
                items.forEachIndexed { _, i: VisibleItem ->
                    val el = (i.data as CompositeProduct).compositeProduct as? TrackingData
                    el?.let {
                        df.recommendViewModel.trackAppear(it.recommendResultId)
                    }
                    val idx = i.index
                    if (idx > biggestIndex) {
                        biggestIndex = idx
                    }
                }
                val rv = df.recommendViewModel
                val nOff = rv.nextOffset
                // More items load only when the furthest visible index reaches nextOffset; with
                // nextOffset 20, index 20 loads while 19 does not, and a nextOffset of -1 never
                // loads.
                if (biggestIndex <= 0 || nOff <= -1 || biggestIndex < nOff) {
                    // nothing
                } else {
                    val trk = rv.tracker
                    // A new load starts only if none has run or the last one has finished, so
                    // repeated scrolls don't stack requests.
                    if (trk == null || trk.isCompleted) {
                        val id = rv.itemId
                        val em = rv.shopId
                        val cs = rv.viewModelScope
                        rv.tracker = cs.launch(block = LoadRecommendationsLambda(rv, id, em))
                    }
                    rv.tracker
                }
            }
        }
    }
}
