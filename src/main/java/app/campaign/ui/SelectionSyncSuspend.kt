package app.campaign.ui

import P.G1_2
import kotlinx.coroutines.CoroutineScope

class SelectionSyncSuspend(private val state: G1_2) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used. invoke only calls state.b() in the caller's coroutine.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        state.b()
    }
}
