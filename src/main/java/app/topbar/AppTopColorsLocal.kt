package app.topbar

import androidx.compose.runtime.compositionLocalOf

/**
 * With no provider above, the value is the light scheme.
 */
val LocalAppTopColors = compositionLocalOf<AppTopColors> { AppTopColors.light }
