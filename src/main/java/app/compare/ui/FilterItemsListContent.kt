/*
 * Composes one filter chip for the item at the given index, building a ChipInfo from that
 * SearchItem and forwarding chip clicks to onItemSelected, then places a trailing gap through
 * s0_2.a.
 */
package app.compare.ui

import D.s0_2
import E.e_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import chip.Chip
import unnamed.ChipInfo
import d0.u_2
import model.SearchItem
import app.ui.style.OutlinedIconStyle
import testtag.withTestTag

class FilterItemsListContent(
    val items: List<SearchItem>,
    val onItemSelected: (ChipInfo) -> Unit,
    val modifier: Modifier,
    val title: String,
    val itemsSnapshot: u_2<SearchItem>
) : @Composable (e_2, Int) -> Unit {
    @Composable
    override fun invoke(content: e_2, index: Int) {
        val searchItem = this.items[index]
        val chipInfo = ChipInfo(0, 0, searchItem.id.toString(), searchItem.name, true)
        // Keyed on onItemSelected, so the click lambda is rebuilt only when a different callback
        // instance arrives.
        val onItemClick = remember(this.onItemSelected) {
            { selected: ChipInfo -> this.onItemSelected(selected) }
        }
        Chip(
            modifier = e_2.a(content, modifier).withTestTag(title),
            info = chipInfo,
            style = OutlinedIconStyle(),
            null,
            onClick = onItemClick
        )
        // No spacing after the last item
        val dpValue = if (index == this.itemsSnapshot.size - 1) 0f else 8f
        // The last position is taken from itemsSnapshot, not items: with a size of 3, indexes 0
        // and 1 get 8 and index 2 gets 0.
        s0_2.a(androidx.compose.foundation.layout.h_2.m(
            Modifier,
            dpValue
        ))
    }
}
