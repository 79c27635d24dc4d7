/*
 * Builds pages by drawing items from several named providers, each according to its rule. Each
 * nextPage call is one cycle, and cycleCount limits sources with a finite displayRepeat. A source
 * that returns nothing is marked exhausted and is skipped from then on. reset clears the cycle
 * count, the exhausted sources and every provider's cache.
 */
package com.valvilio.shopping.common.list

class MultipleDataSourceRepository<T>(
    private val rules: List<MultiDataSourceConfig>,
    private val providers: List<MultiDataSourceProvider<T>>
) {
    private var cycleCount = 0
    private val items = mutableListOf<T>()
    private val exhaustedSources = mutableSetOf<String>()

    /**
     * Running reset here also resets the providers, so they start with empty caches and zero
     * offsets.
     */
    init {
        reset()
    }
    /**
     * Gets sources for current cycle based on rules and repetition.
     */
    private fun getSourcesForCurrentCycle(): Map<String, Int> {
        // The map keeps rule order, so items come in rule order. If two rules share a source, the
        // later count wins but the first position stays.
        val result = mutableMapOf<String, Int>()
        rules.forEach { rule ->
            val shouldRepeat = rule.displayRepeat == -1 || cycleCount < rule.displayRepeat

            if (shouldRepeat && !exhaustedSources.contains(rule.displaySource)) {
                result[rule.displaySource] = rule.displayCount
            }
        }

        // Nothing matched this cycle
        if (result.isEmpty()) {
            val infiniteRules = rules.filter {
                it.displayRepeat == -1 && !exhaustedSources.contains(it.displaySource)
            }
            if (infiniteRules.isNotEmpty()) {
                // Re-insert rules that repeat indefinitely
                infiniteRules.forEach { rule ->
                    result[rule.displaySource] = rule.displayCount
                }
            }
        }

        return result
    }

    /**
     * The returned list is this repository's own list, so the next nextPage or reset call clears
     * and refills it.
     */
    suspend fun nextPage(): List<T> {
        items.clear()
        val sources = getSourcesForCurrentCycle()

        // No source left for this cycle
        if (sources.isEmpty()) return emptyList()

        sources.forEach { (sourceName, count) ->
            val newItems = onRequest(sourceName, count)
            // This source has no more items
            if (newItems.isEmpty()) {
                // A source with no provider also arrives here, because onRequest returns an empty
                // list for it.
                exhaustedSources.add(sourceName)
            } else {
                items.addAll(newItems)
            }
        }
        // The counter increases even when every source came back empty.
        cycleCount++
        return items
    }

    /**
     * Fetches count items from the provider of the given source.
     */
    private suspend fun onRequest(
        source: String,
        count: Int
    ): List<T> {
        // Only the first provider whose source matches is used.
        val dataSource = providers.firstOrNull { it.source == source }?.getDataSource(count)
        return dataSource ?: emptyList()
    }

    fun reset() {
        cycleCount = 0
        items.clear()
        exhaustedSources.clear()
        providers.forEach { it.reset() }
    }
}
