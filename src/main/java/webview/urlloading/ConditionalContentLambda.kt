package webview.urlloading

import androidx.compose.runtime.Composable
import app.composeui.LoadingOverlay
import app.ui.style.ColorPalette

/** The web page's loading overlay: the spinner while [showContent] is set, nothing otherwise. */
@Composable
internal fun ConditionalContent(showContent: Boolean) {
    if (showContent) {
     LoadingOverlay(backgroundColor = ColorPalette.Palette20)

    }
}
