/*
 * Composes a two-part snackbar from the message held in a mutable state.
 */
package app.campaign.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.product.image.CompoundMessage
import app.ui.showTwoPartSnackBar

@Composable
internal fun BannerContent(state: MutableState<CompoundMessage?>) {
    // Reading the value here recomposes when it changes; null shows nothing.
    state.value?.let {
        showTwoPartSnackBar(it)
    }
}
