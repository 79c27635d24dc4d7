/*
 * Runs the given composable with ShopThemeDefaults as the ripple theme, so ripples inside it take
 * their color and alpha from that theme.
 */
package app.shop.compose

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ThemedContent(viewTheme: @Composable () -> Unit) {
    val mockTheme: RippleTheme = ShopThemeDefaults
    CompositionLocalProvider(LocalRippleTheme provides mockTheme, content = viewTheme)
}
