/*
 * Runs a suspending callback after a 500 ms pause; cancelling the enclosing coroutine during the
 * pause skips the callback.
 */
package app.search3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedAction(val callback: suspend () -> Unit) {
        @Suppress("UNUSED_PARAMETER")
        suspend fun invoke(scope: CoroutineScope) {
                delay(500L)
                callback.invoke()
        }
}
