/*
 * Flow collector that stores each emitted value as the current message, then shows a short
 * snackbar with empty text. The state is set first so the content drawn for the snackbar sees the
 * new message. The cast throws for any value that is not a CompoundMessage.
 */
package addon.subitemlisting.ui

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.product.image.CompoundMessage
import kotlinx.coroutines.flow.FlowCollector

class StateItemEmitter<T>(
    private val snackbarHostState: SnackbarHostState,
    private val stateValue: MutableState<CompoundMessage>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        stateValue.value = value as CompoundMessage
        // showSnackbar suspends until the snackbar is dismissed, so the next emission waits until
        // then.
        snackbarHostState.showSnackbar(
            "",
            duration = SnackbarDuration.Short
        )
    }
}
