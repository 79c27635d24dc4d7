/*
 * Waits LoadingIndicatorDelay, then sets loadingState to false, which recomposes anything reading
 * that state.
 */
package app.compare.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.hideLoadingAfterDelay(loadingState: MutableState<Boolean>) {
    delay(LoadingIndicatorDelay)

    loadingState.value = false
}
