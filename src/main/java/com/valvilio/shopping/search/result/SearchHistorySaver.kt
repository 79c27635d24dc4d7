package com.valvilio.shopping.search.result

import com.valvilio.shopping.search.db.SearchDatabase
import history.SearchHistoryEntry

/** Save a search history
 * @param query the searched keyword
 * **/

fun saveSearchHistory(query: String) {
    val searchHistoryEntry = SearchHistoryEntry(keyword = query)
    // The insert happens on the calling thread, so callers should keep this off the main thread.
    SearchDatabase.getInstance().insert(searchHistoryEntry)
}
