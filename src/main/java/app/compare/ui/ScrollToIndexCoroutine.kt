/*
 * Scrolls the list so the selected item sits centred, using the laid-out size of the item whose
 * key matches the selected SearchItem's id.
 */
package app.compare.ui

import E.H_2
import E.y_2
import S.t0_2
import androidx.compose.runtime.State
import d0.u_2
import model.SearchItem

class ScrollToIndexCoroutine(val selectedIndex: t0_2,
    val listState: State<y_2>,
    val scrollState: H_2, val items: u_2<SearchItem>) {
    suspend fun run() {
        val selectedIndexValue = selectedIndex.value
        // A negative index skips scrolling.
        if (selectedIndexValue >= 0) {
            val targetItemInfo = listState.value.l().find { it.key == items.get(
                selectedIndexValue
            ).id }
            // If the item is not laid out yet, a size of 0 offsets by half of e() alone.
            val itemSize = targetItemInfo?.a() ?: 0
            // Centers the selected item in the viewport
            val offset = -(listState.value.e() / 2 - itemSize / 2)
            scrollState.f(selectedIndexValue, offset)
        }
    }
}
