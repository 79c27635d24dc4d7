/*
 * Flattens the per-page visible items into one list with list-wide indexes and passes that list to
 * onItemsChanged.
 */
package app.productdetail.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class VisibleItemsCollector(
    private val visibleItemsByIndex: SnapshotStateMap<Int, VisibleItems<Any>>,
    private val onItemsChanged: (List<VisibleItem<Any>>) -> Unit,
    private val itemsPerPage: Int
) {
    fun collect() {
        val items = mutableListOf<VisibleItem<Any>>()
        // Each item's index is itemsPerPage * page key + its position; with 2 per page, the two
        // items of page 3 become 6 and 7. Sorting happens within each page only, and pages follow
        // the map's iteration order.
        visibleItemsByIndex.forEach { (index, snapshot) ->
            items.addAll(
                snapshot.data.mapIndexed { i, item ->
                    VisibleItem(
                        index = itemsPerPage * index + i,
                        data = item
                    )
                }.sortedWith(ItemIndexComparator())
            )
        }
        // An empty map still triggers the callback, with an empty list.
        onItemsChanged(items)
    }

    private class ItemIndexComparator : Comparator<VisibleItem<Any>> {
        override fun compare(a: VisibleItem<Any>, b: VisibleItem<Any>): Int =
            a.index.compareTo(b.index)
    }
}
