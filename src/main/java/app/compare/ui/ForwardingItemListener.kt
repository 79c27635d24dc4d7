package app.compare.ui

import app.search.filter.SearchSortOrder

/**
 * Same forwarding as ForwardingTypeListener; a separate class lets the two selectors keep separate
 * remembered instances.
 */
class ForwardingItemListener(
    private val callbacks: SearchSortingData
) : (SearchSortOrder) -> Unit {
    override fun invoke(type: SearchSortOrder) {
        callbacks.onSortTypeSelected(type)
    }
}
