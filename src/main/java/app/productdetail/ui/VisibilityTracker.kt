/*
 * Tracks which items of a paged list are visible and reports them as one flat list. itemCache is
 * keyed by page index and shared with ItemVisibilityCallback, while remainingToBeAdded is shared
 * with AddToListAction. Reading itemCache.toList() during composition subscribes to the map. Any
 * change therefore recomposes, produces a new list key and relaunches the effect that calls
 * collect.
 */
package app.productdetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap

@Composable
fun TrackVisibility(
    itemsPerPage: Int = 2,
    minimumVisiblePercent: Float = 1f,
    onVisibilityChanged: (List<VisibleItem<Any>>) -> Unit,
    content: @Composable ItemVisibilityCallback.(AddToListAction) -> Unit
) {
    val itemCache = remember { SnapshotStateMap<Int, VisibleItems<Any>>() }
    val remainingToBeAdded = remember { mutableListOf<Int>() }
    val rememberedItemCache = itemCache.toList()

    // A new onVisibilityChanged lambda instance rebuilds the collector, because remember compares
    // its keys.
    val visibilityCollector = remember(itemsPerPage, onVisibilityChanged) {
        VisibleItemsCollector(itemCache, onVisibilityChanged, itemsPerPage)
    }

    LaunchedEffect(rememberedItemCache) {
        visibilityCollector.collect()
    }

    val addToListAction = remember(remainingToBeAdded) {
        AddToListAction(remainingToBeAdded)
    }

    val itemVisibilityCallback = remember(remainingToBeAdded) {
        ItemVisibilityCallback(minimumVisiblePercent, itemCache, remainingToBeAdded)
    }

    itemVisibilityCallback.content(addToListAction)
}
