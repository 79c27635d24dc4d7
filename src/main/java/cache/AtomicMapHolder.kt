/*
 * Holds a map in a volatile field that starts empty; get reads the current reference, casts it to
 * Map and returns the value for the key, or null when absent.
 */
package cache

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import keys.CacheKey

class AtomicMapHolder<K, V> {
    @Volatile
    private var current: Any = emptyMap<Any?, Any?>()

    public fun get(key: CacheKey): Any? {
        return (current as Map<*, *>).get(key)
    }

    private companion object {
        // Field updater bound to the volatile "current" field.
        private val currentUpdater =
            AtomicReferenceFieldUpdater.newUpdater(AtomicMapHolder::class.java, Any::class.java, "current")
    }
}
