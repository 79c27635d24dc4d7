package app.theme

import androidx.compose.ui.graphics.Color
import app.ui.style.ColorPalette

/** Colour of the pull-to-refresh spinner and its logo: the brand red the loading indicators use. */
val LoadingIndicatorColor: Color = ColorPalette.Palette01
