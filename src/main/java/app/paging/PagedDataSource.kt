package app.paging

import Ye.a0_2
import jobs.JobProvider
import kotlinx.coroutines.CoroutineScope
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

    val job = JobProvider.create()
    val scope = CoroutineScope(a0_2.c + job)

    /**
     * Cancels running loads before clearing state so no late page refills the cache.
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
