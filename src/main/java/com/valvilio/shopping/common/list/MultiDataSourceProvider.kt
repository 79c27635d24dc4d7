package com.valvilio.shopping.common.list

import java.util.LinkedList
import java.util.Queue
import kotlin.math.min

abstract class MultiDataSourceProvider<T> {

    /**
     * Must equal a rule's displaySource. The repository uses the first provider whose source
     * matches.
     */
    open val source: String = ""

    private val cache: Queue<T> = LinkedList()
    private var fetchedCount = 0
    private var exhausted = false

    suspend fun getDataSource(countToFetch: Int): List<T> {
        // Once exhausted, every call returns empty until reset.
        if (countToFetch <= 0 || exhausted) {
            return emptyList()
        }

        if (countToFetch > cache.size) {
            // Fetch until cache has enough items
            do {
                // Every page asks for countToFetch items, and the offset advances by countToFetch
                // per page.
                val result = fetchPage(
                    offset = fetchedCount,
                    pageCount = countToFetch
                )
                val dataSource = result.getOrNull() ?: emptyList()
                if (dataSource.isEmpty()) {
                    // Only a successful empty page marks exhaustion. A failed fetch ends this call
                    // but lets a later call retry.
                    if (result.isSuccess) exhausted = true
                    break
                }

                cache.addAll(dataSource)
                fetchedCount += countToFetch
            } while (countToFetch > cache.size)
        }
        // Return up to countToFetch items from memory
        val returnCount = min(countToFetch, cache.size)
        // Surplus cached items stay for the next call. After a failed fetch, fewer than
        // countToFetch may be returned.
        return List(returnCount) { cache.poll() }.filterNotNull()
    }

    /**
     * Fetch a page of data sources.
     * @param offset Number of items to skip.
     * @param pageCount Number of items to fetch.
     * @return Result with list of source data items.
     */
    abstract suspend fun fetchPage(
        offset: Int,
        pageCount: Int
    ): Result<List<T>>

    companion object {
        const val DEFAULT_PREFETCH_SIZE = 8
    }

    fun reset() {
        cache.clear()
        fetchedCount = 0
        exhausted = false
    }
}
