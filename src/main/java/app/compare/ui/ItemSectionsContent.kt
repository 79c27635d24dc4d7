/*
 * Lays out three equal-width columns in one styled row: a sort-order toggle, a sort-type dropdown
 * and a sort-type selector. Each column reads the current type from the shared selectedType State
 * and reports picks to the same SearchSortingData listener. Callbacks are remembered so the child
 * controls receive the same instances across recompositions.
 */
package app.compare.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valvilio.shopping.search.filter.SortType
import app.shop.compose.withSortBarStyle

@Composable
fun ItemSectionsContent(
    modifier: Modifier,
    selectedType: State<SortType>,
    listener: SearchSortingData
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .withSortBarStyle()
    ) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val currentType = selectedType.value
            // The lambda is keyed on listener and selectedType, and it reads selectedType.value
            // when the toggle fires. It ignores the boolean and forwards only a type that differs
            // from the current one, so toggling to the already active type does nothing.
            val onToggle = remember(listener, selectedType) {
                { _: Boolean, type: SortType ->
                    if (type != selectedType.value) listener.onSortTypeSelected(type)
                }
            }
            SortOrderToggle(currentType, onChange = onToggle)
        }
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val currentType = selectedType.value
            // Unlike the toggle, the dropdown and the selector below forward every pick, even one
            // equal to the current type.
            val onSelect = remember(listener) { ForwardingTypeListener(listener) }
            SortTypeDropdown(currentType, onSelect = onSelect)
        }
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val currentType = selectedType.value
            val onSelect = remember(listener) { ForwardingItemListener(listener) }
            SortTypeSelector(currentType, onSelect = onSelect)
        }
    }
}
