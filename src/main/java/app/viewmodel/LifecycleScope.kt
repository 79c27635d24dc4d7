/*
 * Coroutine scope over a supplied context; close() cancels that context's Job if one is present.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class LifecycleScope(val context: CoroutineContext) : AutoCloseable, CoroutineScope {
    override val coroutineContext: CoroutineContext get() = context

    override fun close() {
        context[Job]?.cancel(null)
    }
}
