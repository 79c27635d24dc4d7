package app.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import theme.AppTheme

/**
 * Wraps content in AppTheme and supplies either the dark or the light top bar colors below it.
 */
object AppThemeHost {
    @Composable
    fun themedContent(dark: Boolean, content: @Composable () -> Unit) {
        AppTheme {
            CompositionLocalProvider(
                LocalAppTopColors provides if (dark) AppTopColors.dark else AppTopColors.light,
                content = content
            )
        }
    }
}
