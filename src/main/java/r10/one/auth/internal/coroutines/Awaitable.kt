package r10.one.auth.internal.coroutines

/**
 * An object that returns a value either synchronously or asynchronously.
 */
interface Awaitable<out T> {
    /**
     * Returns the value if it's already loaded, null if it isn't.
     */
    fun valueOrNull(): T?

    /**
     * Wait for the value to be returned without blocking the caller.
     */
    suspend fun awaitValue(): T
}
