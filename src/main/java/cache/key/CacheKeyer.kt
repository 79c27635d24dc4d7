package cache.key

import coil.request.Options as RequestOptions

/** Converts type [T] into a cache key. */
interface CacheKeyer<in T : Any> {

    /** Return a unique cache key for [data]. */
    fun getKey(data: T, options: RequestOptions): String?
}
