/*
 * Animates the filter row so that the chip at selectedIndex sits centred in the viewport. It reads
 * the same shared index and filter list that the click listener writes.
 */
package app.compare.ui

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.search.model.CampaignFilterInfo

class ScrollToSelectedAction(
    val selectedIndex: MutableIntState,
    val layoutInfo: State<LazyListLayoutInfo>,
    val listState: LazyListState,
    val items: SnapshotStateList<CampaignFilterInfo>
) {
    // Scrolls so that the selected item ends up centered in the viewport
    suspend fun scrollToSelected() {
        val value = selectedIndex.value
        if (value >= 0) {
            // The item's size is known only if it is visible now. Otherwise it is 0, which centres
            // its leading edge instead.
            val size = layoutInfo.value.visibleItemsInfo.firstOrNull { item ->
                item.key == items[value].id
            }?.size ?: 0
            // Example: viewportEndOffset 1000 and size 200 give offset -(500-100) = -400, which
            // puts the item at 400..600.
            listState.animateScrollToItem(
                value,
                -(layoutInfo.value.viewportEndOffset / 2 - size / 2)
            )
        }
    }
}
