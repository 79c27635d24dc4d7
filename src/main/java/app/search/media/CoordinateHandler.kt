/*
 * Gives a one-argument callback keyed by kind: one branch writes a laid-out element's bottom edge,
 * measured in root coordinates, into a float state, and the other turns a map entry into key=value
 * text.
 */
package app.search.media

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

class CoordinateHandler(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val floatState = target as MutableFloatState
                val coordinates = input as LayoutCoordinates
                // Bottom edge of the element, in root coordinates
                val y = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true).bottom
                // The true argument clips the box to its ancestors' bounds, so a partly hidden
                // element stores its visible bottom.
                floatState.floatValue = y
                return Unit
            }
            else -> {
                // AbstractMap's entry text: the map itself is not printed inside itself.
                val entry = input as Map.Entry<*, *>
                return (if (entry.key === target) "(this Map)" else entry.key.toString()) + "=" +
                    (if (entry.value === target) "(this Map)" else entry.value.toString())
            }
        }
    }
}
