package app.compare.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.max

// Puts children into rows that fit the max width; each child is centered vertically in its row.
internal class FlowMeasurePolicy(
    private val verticalSpacing: Float,
    private val horizontalSpacing: Float,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Running total of layout height: the sum of row heights plus one vertical gap for each
        // row break.
        var h = 0
        val rh = ArrayList<Int>()
        val p = ArrayList<List<Placeable>>()

        val width = constraints.maxWidth
        var rp = ArrayList<Placeable>()
        var rw = 0
        var rhh = 0

        measurables.forEachIndexed { index, measurable ->
            val placeable = measurable.measure(constraints)
            val w1 = placeable.width
            val h1 = placeable.height

            // When the child does not fit in the current row, that row is closed and this child
            // opens a new one.
            if (rw + (if (index == 0) 0 else horizontalSpacing.dp.toPx().toInt()) + w1 > width) {
                rh.add(rhh)
                p.add(rp)
                h += rhh
                rp = ArrayList()
                rp.add(placeable)
                rw = w1
                rhh = h1
                // Spacing is converted from dp to pixels with the current density and truncated to
                // whole pixels.
                h += verticalSpacing.dp.toPx().toInt()
            } else {
                rw = w1 + (if (index == 0) 0 else horizontalSpacing.dp.toPx().toInt()) + rw
                rhh = max(rhh, h1)
                rp.add(placeable)
            }

            // The last child closes the still-open row. With no children nothing is recorded and
            // the height stays 0.
            if (index == measurables.size - 1) {
                h += rhh
                rh.add(rhh)
                p.add(rp)
            }
        }

        return layout(width, h) {
            var y = 0
            p.forEachIndexed { index, list ->
                val h1 = rh[index]
                var x = 0
                list.forEach {
                    // Centers the child in its row. For example, a 20 px child in a 40 px row is
                    // placed 10 px below the row's top.
                    it.place(x, (h1 - it.height) / 2 + y)
                    x += it.width + horizontalSpacing.dp.toPx().toInt()
                }
                y += h1 + verticalSpacing.dp.toPx().toInt()
            }
        }
    }
}
