/*
 * Shared default scope for BackgroundFetcher's fire-and-forget jobs, which run on the default
 * dispatcher.
 */
package r10.one.auth.internal.coroutines

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

internal object BackgroundJobScope : CoroutineScope {
    /**
     * SupervisorJob stops one child's failure from cancelling its siblings, and the handler only
     * logs uncaught exceptions as warnings.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
            Log.w("r10.one.auth.core", "Non-critical background job failed with exception", exception)
        }
}
