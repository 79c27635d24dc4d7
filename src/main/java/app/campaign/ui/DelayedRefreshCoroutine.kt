package app.campaign.ui

import P.G1_2
import kotlinx.coroutines.CoroutineScope

/**
 * Adapts the worker's b() to a coroutine block.
 */
internal class DelayedRefreshCoroutine(private val worker: G1_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        worker.b()
    }
}
