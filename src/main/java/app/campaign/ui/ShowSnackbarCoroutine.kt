package app.campaign.ui

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Adapts the worker's showSnackbar to a coroutine block.
 */
internal class ShowSnackbarCoroutine(private val worker: SnackbarHostState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        worker.showSnackbar(message = "")
    }
}
