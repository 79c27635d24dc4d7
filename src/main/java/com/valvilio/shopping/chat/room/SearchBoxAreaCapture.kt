/*
 * After each layout pass, captures a composable's bounds in root coordinates and overwrites the
 * shared holder's element with them.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

import kotlin.jvm.internal.Ref

internal class SearchBoxAreaCapture(
    private val searchBoxArea: Ref.ObjectRef<Rect?>,
) : (LayoutCoordinates) -> Unit {

    // Stores the search box bounds in root coordinates.
    override fun invoke(coordinates: LayoutCoordinates) {
        val offset = coordinates.localToRoot(Offset.Zero)
        // For example, an origin of (10, 40) with a size of 300x48 stores Rect(10, 40, 310, 88).
        searchBoxArea.element = Rect(offset, coordinates.size.toSize())
    }
}
