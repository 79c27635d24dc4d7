/*
 * Position callback that stores the latest coordinates weakly on its owner, then tells the owner's
 * mediator, when set, about that owner.
 */
package app.bookmark

import androidx.compose.ui.layout.LayoutCoordinates
import java.lang.ref.WeakReference

class CoordinatesTracker(
        private val owner: ProductCardUnitModel)
    : (LayoutCoordinates) -> Unit {

    override fun invoke(coord: LayoutCoordinates) {
        owner.hostRef = WeakReference(coord)
        owner.mediator?.onSelected(owner)
    }
}
