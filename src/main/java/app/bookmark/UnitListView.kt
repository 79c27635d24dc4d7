package app.bookmark

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.shop.compose.withTestTag

internal object UnitListView {
    /**
     * Main product list content - arranges unit views in a vertical column.
     */
    @Composable
    fun UnitsContent(
        modifier: Modifier,
        backgroundColor: Color,
        uiUnits: List<ProductCardUnitModel>,
        title: String? = null
    ) {
        // The list is only taken over again when it changes
        val units = remember(uiUnits) { uiUnits }
        // The background and bottom padding go on the caller's modifier, so the caller's own
        // modifiers are applied first.
        val topBorderModifier = modifier
            .background(backgroundColor, RectangleShape)
            .padding(bottom = 8.dp)
            .withTestTag(title)

        Box(topBorderModifier) {
            Column {
                // Units without content render nothing but keep their place in the
                // list order.
                for (unit in units) {
                    unit.transition?.invoke()
                }
            }
        }
    }
}
