/*
 * Supplies fixed item colors: background and content share one palette color, and the border uses
 * another.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import app.ui.style.ColorPalette

class ThemeColors : ItemColors {
    override fun background(): Color {
        return ColorPalette.Palette17
    }

    override fun content(): Color {
        return ColorPalette.Palette17
    }

    override fun border(): Color {
        return ColorPalette.Palette11
    }
}
