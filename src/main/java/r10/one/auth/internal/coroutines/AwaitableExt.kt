@file:JvmName("AwaitableKt")

package r10.one.auth.internal.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Submit a task to prefetch this awaitable in the background.
 *
 * @param coroutineScope the coroutine scope where the prefetching will be executed.
 */
internal fun <T> Awaitable<T>.prefetchInBackground(
    coroutineScope: CoroutineScope = BackgroundJobScope
): Awaitable<T> {
    // The launched job's result is discarded; only the side effect of awaiting, loading the value,
    // matters, so later callers may find it ready.
    coroutineScope.launch {
        awaitValue()
    }
    // Returns the same awaitable rather than the job, so calls can be chained.
    return this
}

/**
 * Perform an operation on the awaited value, returning a new awaitable.
 */
internal fun <T, U> Awaitable<T>.then(mapping: (T) -> U): Awaitable<U> =
    MappedAwaitable(this, mapping)
