/*
 * One stored search keyword, stamped with the creation time by default.
 */
package app.search.history

internal data class RecentSearch(
    val keyword: String,
    val timestamp: Long = System.currentTimeMillis()
)
