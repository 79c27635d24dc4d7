/*
 * Wraps an upstream flow so each collection goes through ArtifactStateCollector, letting first()
 * return the first settled artifact state.
 */
package r10.one.auth.providers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ArtifactStateFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(
            ArtifactStateCollector(collector)
        )
    }
}
