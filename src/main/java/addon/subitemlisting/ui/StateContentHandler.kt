/*
 * Draws the snackbar body for the current message: a two-part snackbar for cart messages, a
 * single-row one for centered text, and nothing for other kinds. Because stateValue.value is read
 * during composition, a new message recomposes this content.
 */
package addon.subitemlisting.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.product.image.CompoundMessage
import app.ui.showSingleRowSnackBar
import app.ui.showTwoPartSnackBar

// Adapter for content composable
class StateContentHandler(private val stateValue: MutableState<CompoundMessage>) {
    @Composable
    operator fun invoke() {
        val value = stateValue.value
        when (value) {
            is CompoundMessage.CartCompoundMessage -> {
                showTwoPartSnackBar(value)
            }
            is CompoundMessage.CenterTextMessage -> {
                showSingleRowSnackBar(value)
            }
            else -> {}
        }
    }
}
