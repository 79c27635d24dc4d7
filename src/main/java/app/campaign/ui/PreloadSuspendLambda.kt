package app.campaign.ui

import P.G1_2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend wrapper that only forwards to loader.b on the caller's scope.
 */
class PreloadSuspendLambda(private val loader: G1_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loader.b()
    }
}
