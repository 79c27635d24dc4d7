package app.campaign.ui

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class SelectionSyncSuspend(private val state: SnackbarHostState) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used. invoke only calls state.showSnackbar in the caller's coroutine.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        state.showSnackbar(message = "")
    }
}
