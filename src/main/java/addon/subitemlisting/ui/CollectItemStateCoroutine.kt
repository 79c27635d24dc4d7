/*
 * Collects the product info view model's snackbar stream inside the caller's coroutine. Each value
 * goes to a StateItemEmitter that writes it into the shared message state and shows a snackbar.
 * invoke suspends for as long as collect runs, so it must be launched from a coroutine scope.
 */
package addon.subitemlisting.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.product.image.CompoundMessage

// Collects the product info state flow into the message state
class CollectItemStateCoroutine(
    private val fragment: AddOnSubItemListingFragment,
    private val stateValue: MutableState<CompoundMessage>,
    private val snackbarHostState: SnackbarHostState
) {
    suspend operator fun invoke() {
        val stateFlow = fragment.productInfoViewModel.snackBarStream
        stateFlow.collect(StateItemEmitter(snackbarHostState = snackbarHostState, stateValue = stateValue))
    }
}
