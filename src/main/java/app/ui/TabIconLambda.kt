/*
 * Captures a tab and two indices, and when invoked renders NavTabButton for that tab with them.
 */
package app.ui

import androidx.compose.runtime.Composable
import com.valvilio.shopping.common.ui.TabType

class TabIconLambda(
    val index: Int,
    val selectedIndex: Int,
    val tab: TabType,
) {
    @Composable
    operator fun invoke() {
        NavTabButton(tab, index, selectedIndex)
    }
}
