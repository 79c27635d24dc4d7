/*
 * Wraps children into left-aligned rows no wider than the incoming max width, and centers each
 * child vertically within its row. Measuring happens in one pass that collects rows, their heights
 * and a running total height. Placing then walks the same rows top to bottom. Both passes convert
 * the dp spacings to whole pixels the same way, so row breaks match where children are placed.
 */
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
    /**
     * Children are measured with the parent's constraints unchanged. With no children, no rows
     * form and the layout is zero pixels tall.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        var totalHeight = 0
        val rowHeights = ArrayList<Int>()
        val rows = ArrayList<List<Placeable>>()

        val width = constraints.maxWidth
        var rowPlaceables = ArrayList<Placeable>()
        var rowWidth = 0
        var rowHeight = 0

        measurables.forEachIndexed { index, measurable ->
            val placeable = measurable.measure(constraints)
            val childWidth = placeable.width
            val childHeight = placeable.height

            // Wraps when adding spacing plus this child would pass the max width. For example, at
            // 300px wide with 12px spacing, children of 100px give 100, then 212, and the third
            // would reach 324, so it starts a new row.
            if (rowWidth + (if (index == 0) 0 else horizontalSpacing.dp.toPx().toInt()) + childWidth > width) {
                rowHeights.add(rowHeight)
                rows.add(rowPlaceables)
                totalHeight += rowHeight
                rowPlaceables = ArrayList()
                rowPlaceables.add(placeable)
                rowWidth = childWidth
                rowHeight = childHeight
                // Vertical spacing is added only at a wrap, so the total is the row heights plus
                // one gap between each pair of rows.
                totalHeight += verticalSpacing.dp.toPx().toInt()
            } else {
                rowWidth = childWidth + (if (index == 0) 0 else horizontalSpacing.dp.toPx().toInt()) + rowWidth
                rowHeight = max(rowHeight, childHeight)
                rowPlaceables.add(placeable)
            }

            // The last child flushes the still-open row, which no later wrap would record.
            if (index == measurables.size - 1) {
                totalHeight += rowHeight
                rowHeights.add(rowHeight)
                rows.add(rowPlaceables)
            }
        }

        return layout(width, totalHeight) {
            var y = 0
            rows.forEachIndexed { index, list ->
                val currentRowHeight = rowHeights[index]
                var x = 0
                list.forEach {
                    // Centers the child in its row, so a 30px child in a 40px row sits 5px below
                    // the row top.
                    it.place(x, (currentRowHeight - it.height) / 2 + y)
                    x += it.width + horizontalSpacing.dp.toPx().toInt()
                }
                y += currentRowHeight + verticalSpacing.dp.toPx().toInt()
            }
        }
    }
}
