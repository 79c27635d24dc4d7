/*
 * Stores the keyword as a RecentSearch row in the search database.
 */
package app.search.jobs

import com.valvilio.shopping.search.db.RecentSearch
import com.valvilio.shopping.search.db.SearchDatabase

class SearchHistorySaver(
    val searchKeyword: String
) {
    suspend fun run() {
        SearchDatabase.getDatabase().insert(RecentSearch(searchKeyword))
    }
}
