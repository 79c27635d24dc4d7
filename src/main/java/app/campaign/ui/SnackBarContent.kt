package app.campaign.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun SnackBarContent(message: MutableState<CompoundMessage?>) {
    val msg = message.value
    // Null message shows nothing; centered text uses one row, any other message uses two parts.
    if (msg != null) {
        if (msg is CenterTextMessage) {
            showSingleRowSnackBar(msg)
        } else {
            showTwoPartSnackBar(msg)
        }
    }
}
