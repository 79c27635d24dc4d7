/*
 * A three-argument callback that ignores its index, items and coordinates.
 */
package app.campaign.ui

import androidx.compose.ui.layout.LayoutCoordinates

internal class NoOpFunction3 : Function3<Int, List<Any>, LayoutCoordinates, Unit> {
    override fun invoke(index: Int, items: List<Any>, value: LayoutCoordinates) {}
}
