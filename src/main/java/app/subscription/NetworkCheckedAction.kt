package app.subscription

import android.app.Application
import app.bookmark2.AppHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Executes the provided block if the device is connected to the network.
 * If not, executes the fallback behavior and does not call the block.
 */
class NetworkCheckedAction(
    private val scope: CoroutineScope,
    private val viewModel: BookmarkViewModel,
    private val onNoNetwork: (() -> Unit)?,
    private val action: suspend () -> Unit,
) {
    suspend fun execute() {
        val application = viewModel.getApplication<Application>()

        // Offline path: a supplied onNoNetwork replaces the default error status, and action is
        // never run.
        if (!AppHelper.isOnline(application)) {
            // When onNoNetwork is null, the run block reports ERROR and re-enables the control.
            onNoNetwork?.invoke() ?: run {
                viewModel.mutableStatus.setValue(BookmarkStatus.ERROR)
                viewModel.isEnabled.setValue(true)
            }
            return
        }

        // isEnabled is reset to true after both success and failure, so a thrown action never
        // leaves the control disabled.
        runCatching {
            viewModel.isEnabled.setValue(false)
            action()
        }.onFailure {
            viewModel.mutableStatus.setValue(BookmarkStatus.ERROR)
        }

        viewModel.isEnabled.setValue(true)
    }
}
