/*
 * Ripple theme for the shop screens that draws black ripples; ThemedContent installs it for its
 * content.
 */
package app.shop.compose

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ShopThemeDefaults : RippleTheme {
    @Composable
    override fun defaultColor(): Color {
        return Color.Black
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // 只在按下時顯示波紋
        return RippleAlpha(0.0f, 0.0f, 0.0f, 0.26f)
    }
}
