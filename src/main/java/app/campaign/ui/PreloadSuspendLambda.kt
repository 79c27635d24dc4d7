package app.campaign.ui

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend wrapper that only forwards to loader.showSnackbar on the caller's scope.
 */
class PreloadSuspendLambda(private val loader: SnackbarHostState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loader.showSnackbar(message = "")
    }
}
