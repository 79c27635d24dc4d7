/*
 * Supplies the fixed colours of a disabled search bar through ItemColors, where the border reuses
 * the content colour, so border() and content() always return the same Palette23 value.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import app.ui.style.ColorPalette

class DisabledSearchBarColors : ItemColors {
    private val containerColor = ColorPalette.Palette28
    private val contentColor = ColorPalette.Palette23
    private val placeholderColor = contentColor

    override fun background(): Color {
        return containerColor
    }

    override fun content(): Color {
        return contentColor
    }

    override fun border(): Color {
        return placeholderColor
    }
}
