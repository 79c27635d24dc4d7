/*
 * Handles any IOException by setting the cache's failed flag and otherwise ignores the exception.
 */
package diskcache

import java.io.IOException

internal class ErrorFlagSetter(private val cache: DiskLruCache) : (IOException) -> Unit {

    override fun invoke(p1: IOException) {
        cache.failed = true
    }
}
