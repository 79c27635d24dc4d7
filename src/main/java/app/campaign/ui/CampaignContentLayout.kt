/*
 * Draws the campaign screen's snackbar area as a full-width box pinned to the bottom centre of the
 * caller's BoxScope. A SnackbarHost driven by scaffoldState renders each shown snackbar through
 * SnackBarContent, which reads snackBarState. AddSpacer sits below it in the same column.
 */
package app.campaign.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.SnackbarHost
import androidx.compose.foundation.layout.fillMaxWidth
import app.product.image.CompoundMessage

class CampaignContentLayout
    (
        private val scaffoldState: androidx.compose.material.SnackbarHostState,
        private val snackBarState: MutableState<CompoundMessage?>
    ) {
    @Composable
    operator fun invoke(scope: BoxScope): Unit {
        // align is only available inside BoxScope, so the modifier is built with with(scope).
        val alignedModifier = with(scope) { Modifier.align(Alignment.BottomCenter) }
        Box(alignedModifier.fillMaxWidth()) {
            Column {
                SnackbarHost(
                    scaffoldState,
                    Modifier.fillMaxWidth()
                ) {
                    SnackBarContent(snackBarState)
                }
                AddSpacer()
            }
        }
    }
}
