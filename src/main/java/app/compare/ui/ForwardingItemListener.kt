/*
 * Passes every SortType it receives straight to SearchSortingData.onSortTypeSelected.
 */
package app.compare.ui

import com.valvilio.shopping.search.filter.SortType

class ForwardingItemListener(
    private val callbacks: SearchSortingData
) : (SortType) -> Unit {
    override fun invoke(type: SortType) {
        callbacks.onSortTypeSelected(type)
    }
}
