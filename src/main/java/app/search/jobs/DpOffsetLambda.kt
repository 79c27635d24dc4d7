/*
 * Turns a state-held number into a vertical pixel offset by rounding it, keeping the horizontal
 * offset at zero and reading the state on each call.
 */
package app.search.jobs

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class DpOffsetLambda(private val offsetDp: State<Number>) :
    Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset =
        IntOffset(x = 0, y = offsetDp.value.toFloat().roundToInt())
}
