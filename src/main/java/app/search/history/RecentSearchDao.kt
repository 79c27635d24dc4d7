/*
 * Contract for adding, listing, deleting one, and clearing stored recent search keywords.
 */
package app.search.history

import persistence.InvalidationLiveData

internal interface RecentSearchDao {
    fun insert(search: RecentSearch)

    fun getRecentSearches(): InvalidationLiveData<List<String>>

    fun delete(keyword: String)

    fun clear()
}
