/*
 * Supplies the fixed colours of an enabled search bar through ItemColors: a white background, the
 * Palette14 tone for content, and the Palette09 tone for the border.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import app.ui.style.ColorPalette

class DefaultSearchBarColors : ItemColors {

    private val containerColor = ColorPalette.White
    private val contentColor = ColorPalette.Palette14
    private val placeholderColor = ColorPalette.Palette09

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
