package app.campaign.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Draws the optional campaign view anchored at the bottom, then the banner.
 */
internal class CampaignScaffoldContent
    (
        private val campaignAction: CampaignAction?,
        private val pageContent: BookmarkLauncher,
        private val showWebView: Boolean,
        private val fillWidth: Boolean,
        private val overlay: ScaffoldOverlay,
        private val bannerState: MutableState<CampaignUiState>
    ) {
    @Composable
    operator fun invoke(scope: BoxScope): Unit {
        // With no campaign action, or when the web view is hidden, only the banner is drawn.
        this.campaignAction?.let { action ->
            if (this.showWebView) {
                val alignedModifier = with(scope) {
                    Modifier.align(Alignment.BottomCenter).then(androidx.compose.foundation.layout.h_2.c)
                }
                // Unless filling the width, the view is clipped to its layer bounds and the
                // overlay is drawn on top.
                val modifier = if (this.fillWidth) alignedModifier else alignedModifier.graphicsLayer(clip = true).withOverlay(this.overlay)
                AndroidView({ action }, modifier)
            }
        }
        // Banner is drawn on every call and follows the current refreshing flag.
        BannerSection.Banner(this.pageContent, this.bannerState.value.isRefreshing, null)
    }
}
