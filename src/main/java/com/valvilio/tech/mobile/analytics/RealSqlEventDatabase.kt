/*
 * Stores pending analytics payload strings as rows of one SQLite table and uses it as a bounded
 * queue. Every operation first calls ensureDatabase, which lazily opens the writable connection
 * and creates the table, because onCreate and onUpgrade do nothing. take reads up to max payloads
 * in query order without removing them. drop deletes max consecutive _id values starting from the
 * first row's id, so it matches take only when those ids are contiguous. insert discards data once
 * the table holds 5000 rows.
 */
package com.valvilio.tech.mobile.analytics

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class RealSqlEventDatabase(
    context: Context,
    dbName: String
) :
    SqlEventDatabase(context, dbName, null, 1) {

    companion object {

        /**
         * The lock lives in the companion, so insert and drop are serialized across all instances;
         * take and size do not take it.
         */
        private val lock = Any()
    }

    private val logger = AnalyticsLogger()

    /**
     * This stays null until ensureDatabase opens it. closeDatabase resets it, so the next
     * operation reopens the connection and re-runs createTable.
     */
    internal var database: SQLiteDatabase? = null

    override fun take(max: Int): Collection<String> {
        ensureDatabase()
        val collection = ArrayList<String>()
        val cursor = database?.query("rakuten_analytics", null, null,
            null, null, null, null) ?: return collection
        val records = DatabaseUtils.queryNumEntries(database, "rakuten_analytics")
        if (records > 0) {
            logger.debug("Loaded %d records from db", records)
            val columnIndex = cursor.getColumnIndex("parameters")
            // For example, with max = 3 and 10 rows, positions 0, 1 and 2 are added, and the loop
            // breaks at position 2 ≥ 2. With max ≤ 1 one row is still added, because the check
            // follows the add.
            while (cursor.moveToNext()) {
                collection.add(cursor.getString(columnIndex))
                if (cursor.position >= max - 1) {
                    break
                }
            }
        }
        cursor.close()
        return collection
    }

    /**
     * For example, if the first id is 7 and max is 3, ids 7, 8 and 9 are deleted. An id with no
     * row sets the result to false, but the loop keeps going. An empty table or a missing
     * connection returns false at once.
     */
    override fun drop(max: Int): Boolean {
        synchronized(lock) {
            ensureDatabase()
            var rowId = getLastRowId()
            if (rowId < 0) {
                return false
            }
            val endValue = rowId + max
            var operationSuccess = true
            while (rowId < endValue) {
                try {
                    val rowsAffected = database?.delete("rakuten_analytics", "_id=$rowId", null)
                    if (rowsAffected != null && rowsAffected == 0) {
                        logger.debug(
                            "Tried to delete %d rows, but after %d rows no more rows were affected",
                            max,
                            rowsAffected
                        )
                        operationSuccess = false
                    }
                } catch (e: SQLException) {
                    RealAnalyticsManager.errorCallback?.invoke(AnalyticsException("Failed to delete all $max rows in the db", e))
                    logger.errorWithCause(e, "failed to delete all %d rows in the db", max)
                    // The loop stops at the first SQL error, so later ids stay in place.
                    break
                }
                rowId++
            }
            return operationSuccess
        }
    }

    /**
     * This reads the _id of the first row the unordered query returns. It yields -1 when there is
     * no connection, no row, no _id column, or the value fails to parse.
     */
    fun getLastRowId(): Long {
        val cursor = database?.query("rakuten_analytics", null, null,
            null, null, null, null) ?: return -1
        var rowId: Long = -1
        if (cursor.moveToFirst()) {
            try {
                val rowIdIndex = cursor.getColumnIndex("_id")
                if (rowIdIndex >= 0) {
                    rowId = cursor.getString(rowIdIndex).toLong()
                }
            } catch (e: Exception) {
                RealAnalyticsManager.errorCallback?.invoke(AnalyticsException("An error occurred while deleting payload in database.", e))
                logger.warnWithCause(e, "An error occurred while deleting payload in database.")
            }
        }
        cursor.close()
        return rowId
    }

    fun openDatabase(retry: Int = 0): SQLiteDatabase? {
        return try {
            writableDatabase
        } catch (e: SQLException) {
            database?.close()
            // A failure closes the connection and retries exactly once, going from 0 to 1. A
            // second failure is reported and returns null.
            if (retry < 1) {
                openDatabase(1)
            } else {
                RealAnalyticsManager.errorCallback?.invoke(AnalyticsException("Failed to open database connection", e))
                logger.errorWithCause(e, "Failed to open database connection")
                null
            }
        }
    }

    override fun closeDatabase() {
        database?.let {
            if (it.isOpen) {
                close()
                database = null
                logger.debug("Database connection closed")
            }
        }
    }

    fun ensureDatabase() {
        if (database == null) {
            database = openDatabase()
            // The IF NOT EXISTS clause makes this repeat harmless each time a connection is
            // reopened.
            createTable("rakuten_analytics")
        }
    }

    fun createTable(tableName: String) {
        logger.debug("Creating table")
        database?.execSQL(
            String.format(
                "CREATE TABLE IF NOT EXISTS %s (_id INTEGER PRIMARY KEY, parameters VARCHAR);",
                tableName
            )
        )
    }

    override fun onCreate(sqliteDb: SQLiteDatabase) {}

    override fun onUpgrade(sqliteDb: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    override fun insert(data: String) {
        ensureDatabase()
        // At 5000 or more rows the payload is dropped silently and nothing is written.
        if (size() >= 5000) {
            return
        }
        synchronized(lock) {
            val contentValues = ContentValues()
            contentValues.put("parameters", data)
            database?.insert("rakuten_analytics", null, contentValues)
        }
    }

    override fun size(): Int {
        ensureDatabase()
        // The count is 0 when the connection could not be opened.
        return if (database == null) {
            0
        } else DatabaseUtils.queryNumEntries(database, "rakuten_analytics").toInt()
    }
}
