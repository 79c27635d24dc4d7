/*
 * Renders one campaign period filter chip per lazy-list index and wires its click to a
 * PeriodFilterClickListener that shares this object's snapshot list and int states. The listener
 * changes those shared states and reports the new selection through onSelected. The list owner
 * reads those states again, for example ScrollToSelectedAction with selectedIndex.
 */
package app.compare.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search.model.CampaignFilterInfo
import app.shop.compose.withTestTag
import app.ui.style.OutlinedIconStyle
import unnamed.Chip
import unnamed.ChipInfo

class FilterItemContent(
    val items: List<CampaignFilterInfo>,
    val itemModifier: Modifier,
    val testTag: String,
    private val stateItems: SnapshotStateList<CampaignFilterInfo>,
    private val onSelected: Function1<CampaignFilterInfo, Unit>,
    private val selectedIndex: MutableIntState,
    private val selectionCount: MutableIntState
) {
    /**
     * Called with the item's index, which must be valid for items, or items[index] throws.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        val chipInfo = ChipInfo(item.code, 0, item.id, item.label, item.isSelected)
        // animateItem is only reachable inside LazyItemScope, so it lets the chip animate when
        // list positions change.
        val chipModifier = withTestTag(
            with(lazyItemScope) { itemModifier.animateItem() },
            testTag
        )
        val outlinedIconStyle = OutlinedIconStyle()
        // The listener is kept across recompositions and rebuilt only when the list, callback or
        // item instance changes.
        val onClick = remember(stateItems, onSelected, item) {
            PeriodFilterClickListener(stateItems, selectedIndex, onSelected, item, selectionCount)
        }
        Chip(chipModifier, chipInfo, outlinedIconStyle, onClick)
        // No gap after the last item
        Spacer(
            modifier = Modifier.height(if (index == stateItems.size - 1) 0.dp else 8.dp)
        )
    }
}
