package app.chat.ui

import app.search.filter.SearchSortOrder

/**
 * Selection callback that ignores the chosen order, so the options here are display-only.
 */
class NoOpItemHandler : Function1<SearchSortOrder, Unit> {

    override fun invoke(p1: SearchSortOrder) {
    }
}
