/*
 * Builds a full-width rectangle outline that covers only the bottom strip of the given size,
 * spacerHeight dp high.
 */
package app.campaign.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceAtLeast

// Outline covering only the bottom strip of spacerHeight within the given size.
class BottomInsetShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val insetHeight = with(density) { spacerHeight.dp.toPx() }
        // Clamped at zero, so a size shorter than the inset is covered whole; for example, height
        // 100px with a 228px inset gives topY 0.
        val topY = (size.height - insetHeight).coerceAtLeast(0f)
        return Outline.Rectangle(Rect(0f, topY, size.width, size.height))
    }
}
