/*
 * Tracks which list items are at least a given fraction visible and keeps them in a snapshot map
 * keyed by index. It then evicts any indices the caller queued in the shared pendingKeys list and
 * empties that list.
 */
package app.productdetail.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * Callback method for listening to item visibility change.
 */
class ItemVisibilityCallback(private val ratio: Float,
                             private val itemCache: SnapshotStateMap<Int, VisibleItems<Any>>,
                             private val pendingKeys: MutableList<Int>
                             ): (Int, List<Any>, LayoutCoordinates) -> Unit {
    override fun invoke(index: Int, keys: List<Any>, coordinates: LayoutCoordinates) {
        val visibility = coordinates.boundsInWindow().height
        val totalHeight = coordinates.size.height

        // boundsInWindow gives the clipped on-screen height, while size gives the full height;
        // with ratio 0.5 and a full height of 200, 120 visible pixels keep the item and 80 remove
        // it.
        if (visibility > 0 && visibility >= (ratio * totalHeight)) {
            //Add item to cache
            val visibleItem = itemCache.get(index)
            if (visibleItem == null) {
                itemCache.put(index, VisibleItems(index, keys))
            }
        } else {
            val visibleItem = itemCache.get(index)
            if (visibleItem != null) {
                itemCache.remove(index)
            }
        }

        //Remove pending keys
        for (chunkIndex in pendingKeys) {
            val visibleItem = itemCache.get(chunkIndex)
            if (visibleItem != null) {
                //Remove from cache
                itemCache.remove(chunkIndex)
            }
        }
        pendingKeys.clear()
    }

}
