/*
 * Builds each page by mixing items from several paged sources, matching each rule's key to a
 * source's sourceName. nextPage picks the rules still taking part in this cycle and asks each
 * source for its rule count. fetchFromSource fills the source's own cache with loadPage calls,
 * then polls items out of it, so surplus items carry over to later pages. Sources that once return
 * nothing are skipped until reset, which clears the cycle, the exhausted set and every source's
 * state.
 */
package app.paging

import android.util.Log
import kotlinx.coroutines.withContext

class MultiDataSourceProvider<T>(private val rules: ArrayList<FetchRule>, val providers : List<PagedDataSource<T>>) {

    /** Cache collected items */
    private val dispatched = ArrayList<T>()

    /**
     * Counts finished nextPage calls and is compared against each rule's limit.
     */
    private var cycle = 0;

    /**
     * Keys of sources that returned no items, which nextPage skips until reset.
     */
    private val exhaustedSources = mutableSetOf<String>()

    init {
        reset()
    }

    suspend fun nextPage():List<T> {
        dispatched.clear()

        val fetchSizes = mutableMapOf<String, Int>()
        for (rule in rules) {
            if (exhaustedSources.contains(rule.key))
                continue

            // A limit of -1 means unlimited; otherwise a rule with limit 2 takes part in cycles 0
            // and 1 only.
            if (rule.limit == -1 || cycle < rule.limit) {
                fetchSizes[rule.key] = rule.count
            }
        }

        if (fetchSizes.isEmpty()) {
            // fallback to subsequent unlimited
            for (rule in rules) {
                if (rule.limit == -1 && !exhaustedSources.contains(rule.key)) {
                    fetchSizes[rule.key] = rule.count
                }
            }
        }

        if (fetchSizes.isEmpty()) {
            // no more data to load
            return listOf()
        }



        // mutableMapOf keeps insertion order, so items are grouped by source in rule order.
        for ((key, count) in fetchSizes) {
            val fetched = fetchFromSource(key, count)
            if (fetched.isEmpty())  {
                // A count of 0 also yields an empty list, so that rule's source is marked
                // exhausted here too.
                exhaustedSources.add(key);
            } else {
                dispatched.addAll(fetched)

                if (fetched.size < count) {
                    Log.d(javaClass.simpleName, "Source $key: Requested $count items but only got ${fetched.size}")
                }
            }
        }

        // The cycle advances even when every fetch came back empty.
        cycle++

        Log.d(javaClass.simpleName,"nextPage: cycle $cycle, items dispatched: ${dispatched.size}")
        return dispatched
    }

    private suspend fun fetchFromSource(sourceName: String, count: Int): List<T> {
        // With no source of that name, the result falls through to emptyList.
        val dataSource= providers.find { it.sourceName == sourceName }

        return dataSource?.let {
            val dataSourceCache = dataSource.cache

            // The cache and offset are read and updated on the source's IO scope.
            withContext(dataSource.scope.coroutineContext) {
                when {
                    count <= 0 || dataSource.exhausted -> emptyList()

                    else ->  {
                        Log.d("MultiDataSourceProvider","getDataSource: ${dataSource.sourceName}, countToFetch: $count, dataSourceCache.size: ${dataSourceCache.size}")
                        // Load data which not in cache
                        if (count > dataSourceCache.size) {
                            // Example: a count of 5 with 2 items cached keeps loading from offset
                            // until at least 5 are cached or a page comes back empty.
                            do {
                                val result = dataSource.loadPage(dataSource.offset, count)
                                // A failed Result throws here, and the exception propagates out of
                                // nextPage.
                                val pageItems = result.getOrThrow()
                                Log.d("MultiDataSourceProvider", "trying to fetch data from api: ${dataSource.sourceName}, result size: ${pageItems.size}")
                                if (pageItems.isNotEmpty()) {
                                    dataSourceCache.addAll(pageItems)
                                    // Offset advances by the returned size, so a short page
                                    // resumes at the first row it did not get.
                                    dataSource.offset += pageItems.size
                                } else {
                                    if (result.isSuccess) {
                                        dataSource.exhausted = true
                                    }
                                    break
                                }
                            } while (count > dataSourceCache.size)
                        }

                        // Takes at most what is cached, so after short loads fewer than count
                        // items come back, while extra items stay cached.
                        val fetchCount = minOf(count, dataSourceCache.size)
                        List(fetchCount) {
                            dataSourceCache.poll()
                        }
                        .filterNotNull()
                    }
                }
            }
        }.also {
            Log.d(javaClass.simpleName,"onRequest: $sourceName, count: $count, dataSource.size: ${it?.size}")
        }?: emptyList()
    }

    fun reset() {
        cycle = 0;

        dispatched.clear()
        exhaustedSources.clear()

        // Each source cancels its running child coroutines and clears its cache, offset and
        // exhausted flag.
        providers.forEach { it.reset() }
    }

}
