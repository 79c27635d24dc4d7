/*
 * Color provider that returns ColorPalette.White on every call.
 */
package app.ui.style

import androidx.compose.ui.graphics.Color

public class WhiteColorProvider : ColorProvider {
    override fun getColor(): Color = ColorPalette.White
}
