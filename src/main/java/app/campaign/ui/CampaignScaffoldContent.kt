/*
 * Composes the scaffold body inside a BoxScope. When a FlutterView is given and showWebView is
 * true, it embeds that view filling the box. The view is clipped to overlay unless fillWidth is
 * true. A centred progress indicator is drawn on top while the launcher's isProcessing flow is
 * true and the banner is not refreshing. The flow is collected with lifecycle awareness, so the
 * indicator follows it on recomposition.
 */
package app.campaign.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.graphics.Shape
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bookmark.action2.BookmarkLauncher
import io.flutter.embedding.android.FlutterView
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.viewinterop.AndroidView

internal class CampaignScaffoldContent
    (
        private val campaignAction: FlutterView?,
        private val pageContent: BookmarkLauncher,
        private val showWebView: Boolean,
        private val fillWidth: Boolean,
        private val overlay: Shape,
        private val bannerState: State<CampaignContentUiState>
    ) {
    @Composable
    operator fun invoke(scope: BoxScope): Unit {
        this.campaignAction?.let { action ->
            if (this.showWebView) {
                val alignedModifier = with(scope) {
                    Modifier.align(Alignment.BottomCenter).fillMaxSize()
                }
                // The overlay clip is applied only when fillWidth is false. When fillWidth is
                // true, the layer is drawn unclipped.
                val modifier = if (this.fillWidth) alignedModifier else alignedModifier.graphicsLayer(shape = this.overlay, clip = true)
                // The factory returns the existing FlutterView, so this composable hosts that
                // instance rather than creating a view.
                AndroidView(factory = { action }, modifier = modifier)
            }
        }
        // Banner is drawn on every call and follows the current refreshing flag.
        // The progress shows while the launcher works and the list is not already refreshing.
        if (this.pageContent.isProcessing.collectAsStateWithLifecycle().value && !this.bannerState.value.isRefreshing) {
            CircularProgressIndicator(with(scope) { Modifier.align(Alignment.Center) })
        }
    }
}
