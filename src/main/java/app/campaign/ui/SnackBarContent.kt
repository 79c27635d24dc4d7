/*
 * Renders the snackbar body for the message held in state. It draws nothing when the message is
 * null, a single-row snackbar for a CenterTextMessage, and a two-part snackbar for any other
 * message.
 */
package app.campaign.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.product.image.CompoundMessage
import app.product.image.CompoundMessage.CenterTextMessage
import app.ui.showSingleRowSnackBar
import app.ui.showTwoPartSnackBar

@Composable
fun SnackBarContent(message: MutableState<CompoundMessage?>) {
    val msg = message.value
    if (msg != null) {
        if (msg is CenterTextMessage) {
            showSingleRowSnackBar(msg)
        } else {
            showTwoPartSnackBar(msg)
        }
    }
}
