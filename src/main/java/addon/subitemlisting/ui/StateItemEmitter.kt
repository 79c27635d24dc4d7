package addon.subitemlisting.ui

import P.G1_2
import P.u1_2
import androidx.compose.runtime.MutableState
import app.product.image.CompoundMessage
import kotlinx.coroutines.flow.FlowCollector

class StateItemEmitter<T>(
    private val scope: G1_2,
    private val stateValue: MutableState<CompoundMessage>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws if the flow emits anything other than a CompoundMessage.
        stateValue.value = value as CompoundMessage
        scope.a(
            "",
            u1_2.Short
        )
    }
}
