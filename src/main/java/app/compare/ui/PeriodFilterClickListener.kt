/*
 * Handles a tap on a period filter chip. It writes the chip's new selected flag into the matching
 * shared filter, records the selected position or clears it, logs an apply or cancel event, and
 * then reports a new filter object built from the chip.
 */
package app.compare.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.search.model.CampaignFilterInfo
import app.tracking.AnalyticsTracker2
import unnamed.ChipInfo

class PeriodFilterClickListener(
    val items: SnapshotStateList<CampaignFilterInfo>,
    val selectedIndex: MutableIntState,
    val onSelected: Function1<CampaignFilterInfo, Unit>,
    val item: CampaignFilterInfo,
    val selectionCount: MutableIntState
) : Function1<ChipInfo, Unit> {
    override fun invoke(clickedItem: ChipInfo) {
        // Apply the new selection state to the matching filter in place
        val list = items.mapIndexed { _, filter ->
            if (clickedItem.id == filter.id) {
                // Mutates the shared filter object itself, and mapIndexed returns the same
                // objects, so list sees the change.
                filter.isSelected = clickedItem.isSelected
                // Incremented once per filter whose id matches, whether the chip was selected or
                // cleared.
                selectionCount.intValue = selectionCount.value + 1
            }
            filter
        }
        if (clickedItem.isSelected) {
            // The index comes from the list in its sorted order, not its stored order. If no id
            // matches, indexOfFirst yields -1.
            selectedIndex.intValue = list.sorted().indexOfFirst { filter -> filter.id == clickedItem.id }
            AnalyticsTracker2.trackEvent("search:filter-period-campaign-button.apply")
        } else {
            // -1 means nothing is selected, and the scroll action skips it.
            selectedIndex.intValue = -1
            AnalyticsTracker2.trackEvent("search:filter-period-campaign-button.cancel")
        }
        onSelected.invoke(
            CampaignFilterInfo(
                clickedItem.code,
                item.type,
                clickedItem.label,
                clickedItem.id,
                clickedItem.isSelected
            )
        )
    }
}
