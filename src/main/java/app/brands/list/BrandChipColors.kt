/*
 * Supplies radio-button colors chosen by selection alone; the enabled flag is never read.
 */
package app.brands.list

import androidx.compose.material.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import app.ui.style.ColorPalette

class BrandChipColors : RadioButtonColors {

    @Composable
    override fun radioColor(enabled: Boolean, selected: Boolean): State<Color> {
        val selectedColor = ColorPalette.Palette23
        val unselectedColor = ColorPalette.Palette11
        val color = if (selected) selectedColor else unselectedColor
        // rememberUpdatedState keeps one State instance across recompositions and updates its
        // value when selection flips.
        val state = rememberUpdatedState(color)
        return state
    }
}
