/*
 * Caches the result of mapping another Awaitable's value, so repeated awaits skip the chained
 * await. awaitValue checks the volatile field, otherwise awaits, maps and publishes with
 * compare-and-set; valueOrNull reads the field without suspending.
 */
package r10.one.auth.internal.coroutines

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * An implementation that maps the output of some other [Awaitable]
 */
internal class MappedAwaitable<T,U>(
    private val chained: Awaitable<T>,
    private val mapping: (T) -> U
): Awaitable<U> {

    private companion object {
        private val COMPLETED_VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            MappedAwaitable::class.java,
            Any::class.java,
            "completedValue"
        )
    }

    @Volatile
    private var completedValue: U? = null

    override suspend fun awaitValue(): U {
        val completedValue = completedValue
        if (completedValue != null) return completedValue

        val chainedResult = chained.awaitValue()
        val mapped = mapping.invoke(chainedResult)

        // Only the first non-null mapped value is stored; a caller that loses the race still
        // returns its own mapped result, and a null result is never cached.
        do {
            if (COMPLETED_VALUE_UPDATER.compareAndSet(this, null, mapped)) return mapped
        } while (COMPLETED_VALUE_UPDATER.get(this) == null)

        return mapped
    }

    override fun valueOrNull(): U? {
        return completedValue
    }
}
