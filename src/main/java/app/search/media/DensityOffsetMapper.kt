package app.search.media

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class DensityOffsetMapper(
    private val density: MutableFloatState
) : Function1<Density, IntOffset> {
    /**
     * Shifts content down by the stored float, rounded to whole pixels; x is always 0.
     */
    override fun invoke(scope: Density): IntOffset {
        val yOffset = density.floatValue.roundToInt()
        return IntOffset(0, yOffset)
    }
}
