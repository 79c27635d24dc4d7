/*
 * Captures a tab, a title and two indices, and when invoked renders BottomTabBadge with them in
 * that order.
 */
package app.ui

import androidx.compose.runtime.Composable
import com.valvilio.shopping.common.ui.TabType

class TabContentLambda(
    val tab: TabType,
    val title: String,
    val index: Int,
    val selectedIndex: Int,
) {
    @Composable
    operator fun invoke() {
        BottomTabBadge(tab, title, index, selectedIndex)
    }
}
