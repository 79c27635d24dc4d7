/*
 * Collects the view model's snackbar flow. Each emitted message is stored in the shared state, and
 * then an empty text and Short are passed to the held snackbarHostState.
 */
package app.search.jobs

import P.G1_2
import P.u1_2
import androidx.compose.runtime.MutableState
import app.product.image.CompoundMessage
import com.valvilio.shopping.search.result.SearchResultFragment
import com.valvilio.shopping.search.result.SearchResultViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollectorLambda(
    private val fragment: SearchResultFragment,
    private val settingsState: MutableState<CompoundMessage?>,
    private val snackbarHostState: G1_2
) {
    /**
     * collect suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend operator fun invoke() = (fragment.viewModel as SearchResultViewModel).snackbarFlow.collect(ValueEmitter(settingsState, snackbarHostState))

    class ValueEmitter(
        private val settingsState: MutableState<CompoundMessage?>,
        private val snackbarHostState: G1_2
    ) : FlowCollector<CompoundMessage?> {
        override suspend fun emit(value: CompoundMessage?) {
            // The state is written before the host is called, so anything reading it already holds
            // the new message.
            settingsState.value = value
            snackbarHostState.a("", u1_2.Short)
        }
    }
}
