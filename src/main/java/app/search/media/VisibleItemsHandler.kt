/*
 * Triggers loading of the next page when the list is scrolled to its end, but only while data is
 * shown, the end has not been reached and no load is in progress.
 */
package app.search.media

import app.productdetail.ui.VisibleItem
import app.ui.UiState
import com.valvilio.shopping.search.advancesearch.AdvanceSearchActivity

class VisibleItemsHandler(
    private val activity: AdvanceSearchActivity
) : Function1<List<VisibleItem<Any>>, Unit> {
    override fun invoke(visibleItems: List<VisibleItem<Any>>) {
        activity.viewModel.also {
            if (visibleItems.isNotEmpty()) {
                val lastVisibleIndex = visibleItems.last().index
                if (it.uiState.value is UiState.HasData<*>) {
                    if (!it.hasReachedEnd) {
                        // For example, with totalItems 40, a last visible index of 40 sets
                        // loadingMore and requests the page at offset + 20.
                        if (lastVisibleIndex >= it.totalItems && it.loadingMore.value != true) {
                            it.loadingMore.value = true
                            it.loadPage(it.offset + 20)
                        }
                    }
                }
            }
        }
    }
}
