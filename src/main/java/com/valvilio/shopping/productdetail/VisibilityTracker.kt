package com.valvilio.shopping.productdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * Generic visibility detection composable that tracks when items are visible on screen.
 * 
 * @param visiblePercentThreshold Minimum percentage (0.0-1.0) of item that must be visible
 * @param onVisibilityChanged Callback receiving all currently visible items
 * @param content Content lambda where T is the data type used to calculate virtual index
 */
@Composable
fun <T> VisibilityTracker(
    visiblePercentThreshold: Float = 1.0f,
    onVisibilityChanged: (List<VisibleItem<T>>) -> Unit,
    content: @Composable (updateVisibility: (index: Int, data: List<T>, coordinates: LayoutCoordinates) -> Unit) -> Unit
) {
    // Track all concurrent visible items
    val visibleItemsInfo = remember { mutableStateMapOf<Int, VisibleItems<T>>() }

    // Auto-calculate and notify when visible items change
    val visibleItemsSnapshot = visibleItemsInfo.toList()
    // The key is a fresh list copy of the map. Any add or remove relaunches the effect, and the
    // callback then receives the full current set, not a delta.
    LaunchedEffect(visibleItemsSnapshot) {
        // The virtual index assumes each slot holds at most two items. For example, slot 3, item 1
        // gives 7. A third item in a slot would collide with the next slot's first item.
        val allVisibleItems = visibleItemsInfo.entries.flatMap { (slotIndex, visibleItems) ->
            visibleItems.data.mapIndexed { index, data ->
                // Calculate virtual index: (slotIndex * 2) + index
                val virtualIndex = (slotIndex * 2) + index
                VisibleItem(
                    index = virtualIndex,
                    data = data
                )
            }
        }
        onVisibilityChanged(allVisibleItems)
    }

    // Remembered per threshold, so content gets the same lambda across recompositions until the
    // threshold changes.
    val updateVisibility = remember(visiblePercentThreshold) {
        { index: Int, data: List<T>, coordinates: LayoutCoordinates ->
            val bounds = coordinates.boundsInWindow()
            val itemHeight = bounds.height
            val screenHeight = coordinates.size.height
            
            // Compares the height shown in the window with the laid-out height times the
            // threshold. At 0.5, a 400px item needs at least 200px shown. At 1.0 it must be fully
            // shown, and zero height never counts.
            if (itemHeight > 0f && screenHeight * visiblePercentThreshold <= itemHeight) {
                // An entry already present is not replaced, so a slot keeps its first data until
                // it leaves view.
                if (visibleItemsInfo[index] == null) {
                    visibleItemsInfo[index] = VisibleItems(
                        index = index,
                        data = data
                    )
                }
            } else {
                if (visibleItemsInfo[index] != null) {
                    visibleItemsInfo.remove(index)
                }
            }
        }
    }

    content(updateVisibility)
}
