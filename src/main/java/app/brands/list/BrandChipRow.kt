/*
 * Draws one lazy-list brand row by index, as a selectable item plus a divider; a selected row also
 * scrolls the given list state to its first item.
 */
package app.brands.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.dp
import app.brands.model.BrandItem
import app.ui.selectableItem
import app.ui.style.ColorPalette

class BrandChipRow(
    private val brands: List<BrandItem>,
    private val selected: SnapshotStateList<BrandItem>,
    private val tags: BrandListTestTags?,
    private val scope: LazyListState
) {

    @Composable
    fun LazyItemScope.Item(index: Int) {
        val item = brands[index]
        val isSelected = item in selected
        // Caps selection at 10: an unselected row is disabled once 10 brands are chosen, but
        // selected rows stay enabled so they can be cleared.
        val enabled = isSelected || selected.size < 10
        val tag = tags?.listItem
        val onToggle = remember(isSelected, item) {
            ToggleBrandAction(isSelected, selected, item)
        }
        selectableItem(item, isSelected, enabled, tag = tag, onToggle = onToggle)
        Divider(color = ColorPalette.Palette15, thickness = 1.dp, startIndent = 16.dp)
        if (isSelected) {
            // LaunchedEffect runs BrandLoadAction when this branch enters composition; its key is
            // the same selection list object, which does not change per toggle.
            val load = remember(scope) { BrandLoadAction(scope) }
            LaunchedEffect(selected, load)
        }
    }
}
