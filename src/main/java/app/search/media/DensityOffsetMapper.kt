/*
 * Converts a float state into a purely vertical integer offset, rounding to nearest, so a state of
 * 12.5 gives (0, 13).
 */
package app.search.media

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class DensityOffsetMapper(
    private val offsetState: MutableFloatState
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        val yOffset = offsetState.floatValue.roundToInt()
        return IntOffset(0, yOffset)
    }
}
