/*
 * Wraps a downstream FlowCollector and forwards a value only when it is a Valid, Error or
 * RequireMediation ArtifactState, so every other state is skipped.
 */
package r10.one.auth.providers

import kotlinx.coroutines.flow.FlowCollector
import r10.one.auth.providers.FreshArtifactProvider.ArtifactState

// Passes on only the states that settle an artifact request.
internal class ArtifactStateCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast requires every emitted value to be an ArtifactState; any other type throws
        // ClassCastException.
        with(value as ArtifactState<*>) {
            if (this is ArtifactState.Valid<*>
                || this is ArtifactState.Error
                || this is ArtifactState.RequireMediation
            ) {
                collector.emit(value)
            }
        }
    }
}
