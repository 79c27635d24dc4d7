package app.compare.ui

import app.search.filter.SearchSortOrder

/**
 * A class rather than a lambda, so callers can remember one instance per listener.
 */
class ForwardingTypeListener(
    private val callbacks: SearchSortingData
) : (SearchSortOrder) -> Unit {
    override fun invoke(type: SearchSortOrder) {
        callbacks.onSortTypeSelected(type)
    }
}
