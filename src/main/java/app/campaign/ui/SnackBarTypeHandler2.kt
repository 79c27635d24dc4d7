/*
 * Stores the given bookmark message in the shared snackbar state, then launches
 * ShowSnackbarCoroutine in the scope with the host state. The state is written before the launch,
 * so the host content, which reads it through SnackBarContent, finds the message.
 */
package app.campaign.ui

import androidx.compose.runtime.MutableState
import app.product.image.CompoundMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnackBarTypeHandler2
    (
        private val snackBarState: MutableState<CompoundMessage?>,
        private val scope: CoroutineScope,
        private val context: androidx.compose.material.SnackbarHostState
    ) : (CompoundMessage.BookmarkCompoundMessage) -> Unit {
    override fun invoke(type: CompoundMessage.BookmarkCompoundMessage): Unit {
        snackBarState.value = type
        this.scope.launch(block = ShowSnackbarCoroutine(this.context))
    }
}
