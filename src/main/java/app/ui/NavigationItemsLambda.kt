/*
 * Renders one bottom navigation item per TabType value inside the given row. The item whose
 * position equals selectedIndex is marked as selected.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.common.ui.TabType

class NavigationItemsLambda(
    val selectedIndex: Int,
    val onTabSelected: ActionCallback,
    val title: String,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Positions come from the declaration order of TabType.values(), so reordering the enum
        // changes which tab selectedIndex picks. A click hands the tab itself, not its index, to
        // onTabSelected.
        TabType.values().forEachIndexed { index, tab ->
            scope.BottomNavigationItem(
                selected = selectedIndex == index,
                onClick = { onTabSelected.onAction(tab) },
                icon = { TabContentLambda(tab, title, selectedIndex, index)() },
                label = { TabIconLambda(selectedIndex, index, tab)() },
                modifier = Modifier.padding(vertical = 4.dp),
            )
        }
    }
}
