/*
 * Implements recent-search storage against the search database. Each write runs inside a database
 * transaction, and the keyword list is exposed as live data tied to the RecentSearch table. Delete
 * and clear borrow a reusable statement and return it in an outer finally, so it is released even
 * if the transaction fails.
 */
package app.search.history

import persistence.InvalidationLiveData
import persistence.RoomStatement
import com.valvilio.shopping.search.db.SearchDatabase_Impl
import java.util.Locale

internal class RecentSearchDaoImpl(val database: SearchDatabase_Impl) : RecentSearchDao {
    val insertAdapter = RecentSearchInsertAdapter(database)
    val clearStatement = ClearRecentSearchesStatement(database)
    val deleteStatement = DeleteRecentSearchStatement(database)

    override fun insert(recentSearch: RecentSearch) {
        database.ensureAccess()
        database.beginTransaction()
        try {
            insertAdapter.insert(recentSearch)
            // The transaction is marked successful only after insert returns, and endTransaction
            // in the finally block closes it even when insert throws.
            database.markTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun delete(keyword: String) {
        database.ensureAccess()
        val statement = deleteStatement.acquire()
        // Binds the keyword to the statement's first placeholder before the transaction opens.
        statement.bindString(1, keyword)
        try {
            database.beginTransaction()
            try {
                statement.executeUpdate()
                database.markTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }

    override fun getRecentSearches(): InvalidationLiveData<List<String>> {
        // Results come newest first, and the LIMIT placeholder is bound to 30, so at most 30
        // keywords are returned.
        val query = RoomStatement.acquire(1, "SELECT keyword FROM RecentSearch ORDER BY timestamp DESC LIMIT ?")
        query.bindLong(1, 30)
        val tracker = database.changeTracker
        val tableNames = arrayOf("RecentSearch")
        val computeFunction = RecentSearchesCallable(this, query)
        val registry = tracker.liveDataRegistry
        val resolvedNames = tracker.resolveTableNames(tableNames)
        // every observed table must be known to the tracker
        for (name in resolvedNames) {
            // Table names are lowercased with Locale.US, so the check does not depend on the
            // device locale. An unknown name fails fast instead of building live data.
            if (!tracker.tableIdLookup.containsKey(name.lowercase(Locale.US))) {
                throw IllegalArgumentException("There is no table with name $name")
            }
        }
        return InvalidationLiveData(registry.database, registry, computeFunction, resolvedNames)
    }

    override fun clear() {
        database.ensureAccess()
        val statement = clearStatement.acquire()
        try {
            database.beginTransaction()
            try {
                statement.executeUpdate()
                database.markTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            clearStatement.release(statement)
        }
    }
}
