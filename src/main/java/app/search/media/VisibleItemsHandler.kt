package app.search.media

import app.productdetail.ui.VisibleItem
import app.ui.UiState
import com.valvilio.shopping.search.advancesearch.AdvanceSearchActivity

class VisibleItemsHandler(
    private val activity: AdvanceSearchActivity
) : Function1<List<VisibleItem>, Unit> {
    /**
     * Loads more once the last visible row reaches loadMoreThreshold, only while data is shown,
     * not on the last page and not already loading.
     */
    override fun invoke(visibleItems: List<VisibleItem>) {
        activity.viewModel.also {
            if (visibleItems.isNotEmpty()) {
                val lastVisibleIndex = visibleItems.last().index
                if (it.uiState.value is UiState.HasData<*>) {
                    if (!it.isLastPage) {
                        if (lastVisibleIndex >= it.loadMoreThreshold && it.isLoadingMore.value != true) {
                            it.isLoadingMore.value = true
                            // The offset grows by a fixed 20 per request, so it must match the
                            // page size used by the data source.
                            it.currentOffset += 20
                            it.loadResults(it.currentOffset)
                        }
                    }
                }
            }
        }
    }
}
