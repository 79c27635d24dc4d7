package app.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.valvilio.shopping.compose.RakutenTheme

/**
 * Wraps content in the app theme and supplies either the dark or the light top bar colors below it.
 */
object AppThemeHost {
    @Composable
    fun themedContent(dark: Boolean, content: @Composable () -> Unit) {
        RakutenTheme {
            CompositionLocalProvider(
                LocalAppTopColors provides if (dark) AppTopColors.dark else AppTopColors.light,
                content = content
            )
        }
    }
}
