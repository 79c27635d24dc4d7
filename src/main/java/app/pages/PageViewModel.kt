/*
 * Holds a page's product list, error and loading flag as state flows, exposing read-only views
 * while the launcher and task extensions write the internal mutable ones. Launchers wrap their
 * tasks in runLoading, which records a thrown exception as the error and clears loading when the
 * task finishes, whether it succeeds or fails.
 */
package app.pages

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.bookmark2.BaseViewModel
import app.search.model.SearchDoc

class PageViewModel(
    internal val service: FeaturedProductRepository,
    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {
    var hasMore = false
    internal val mutableItems = MutableStateFlow<List<SearchDoc>>(emptyList())
    val items: StateFlow<List<SearchDoc>> = mutableItems.asStateFlow()
    internal val mutableError = MutableStateFlow<Exception?>(null)
    val error: StateFlow<Exception?> = mutableError.asStateFlow()
    /**
     * Starts true, and runLoading only ever sets it to false, so the first finished load clears
     * it.
     */
    internal val mutableLoading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    // Runs the block with this view model as its scope; keeps only the first error and always ends loading.
    internal suspend fun runLoading(block: suspend CoroutineScope.() -> Unit) {
        try {
            block(this)
        } catch (e: Exception) {
            mutableError.compareAndSet(null, e)
        } finally {
            mutableLoading.value = false
        }
    }
}
