/*
 * Accepts an int, a list and layout coordinates and does nothing with them.
 */
package app.campaign.ui

import androidx.compose.ui.layout.LayoutCoordinates

internal class NoOpCallback : (Int, List<*>, LayoutCoordinates) -> Unit {
    override fun invoke(p1: Int, p2: List<*>, p3: LayoutCoordinates) {
        // Intentionally ignores all arguments.
    }
}
