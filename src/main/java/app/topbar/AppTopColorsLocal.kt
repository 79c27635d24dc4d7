package app.topbar

import androidx.compose.runtime.compositionLocalOf

/**
 * With no provider above, the value comes from AppTopColorsDefaultProvider.
 */
val LocalAppTopColors = compositionLocalOf<AppTopColors> { AppTopColorsDefaultProvider() }
