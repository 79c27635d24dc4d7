/*
 * Base for a paged source: subclasses supply loadPage, while the offset, exhausted flag and item
 * cache kept here are driven by the provider.
 */
package app.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.LinkedList

abstract class PagedDataSource<T>() {
    open val sourceName: String
        get() = ""

    abstract suspend fun loadPage(
        offset: Int,
        requestedCount: Int
    ): Result<List<T>>

    var offset = 0
    var exhausted = false
    val cache: LinkedList<T> = LinkedList()

    val job = Job()
    val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Only the job's children are cancelled, so the scope stays usable after reset.
     */
    fun reset() {
        job.children.forEach { child ->
            child.cancel(null)
        }

        cache.clear()
        offset = 0
        exhausted = false
    }


}
