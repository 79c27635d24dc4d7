/*
 * View model that is itself a coroutine scope on the main dispatcher. All its coroutines share one
 * Job, which onCleared cancels, and newScope passes that same context to a CoroutineLauncher.
 */
package app.bookmark2

import androidx.lifecycle.ViewModel
import app.result3.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

open class BaseViewModel : ViewModel(), CoroutineScope {

    private val scope = Job()

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    override fun onCleared() {
        scope.cancel()
    }

    fun newScope() = CoroutineLauncher(coroutineContext = coroutineContext)
}
