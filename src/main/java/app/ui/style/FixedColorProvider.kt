/*
 * Color provider that returns ColorPalette.Palette05 on every call.
 */
package app.ui.style

import androidx.compose.ui.graphics.Color

public class FixedColorProvider : ColorProvider {
    override fun getColor(): Color {
        return ColorPalette.Palette05
    }
}
