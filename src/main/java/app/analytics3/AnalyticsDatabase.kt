/*
 * Stores analytics payloads as text rows in a single SQLite table and reads them back. The
 * helper's own onCreate and onUpgrade do nothing. Instead, createTableIfNeeded opens the
 * connection, caches it in the database field and creates the table. getRecordCount and
 * getAllPayloads call it first. getLastRecordId only reads the field, so it returns -1 until one
 * of those has opened the connection.
 */
package app.analytics3

import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AnalyticsDatabase(context: Context) : SQLiteOpenHelper(context, "database_analytics", null, VERSION) {
    private val logger = AnalyticsLogger()
    /**
     * Cached connection. It stays null until createTableIfNeeded gets one from openDatabase, and
     * remains null if opening fails.
     */
    private var database: SQLiteDatabase? = null

    override fun onCreate(sqliteDb: SQLiteDatabase) {
        // The table is created in createTableIfNeeded().
    }

    override fun onUpgrade(sqliteDb: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Nothing to migrate.
    }

    /**
     * Tries writableDatabase. On SQLException it closes the cached field and, when reattempt is 0,
     * tries once more with 1. A second failure is logged and returns null, so callers must handle
     * null.
     */
    fun openDatabase(reattempt: Int): SQLiteDatabase? {
        try {
            return writableDatabase
        } catch (exp: SQLException) {
            database?.close()
            return if (reattempt < 1) {
                openDatabase(1)
            } else {
                logger.logWarning(exp, "Failed to open database connection")
                null
            }
        }
    }

    fun createTableIfNeeded() {
        // The table statement runs only while no connection is cached. A failed open leaves the
        // field null, so the next call tries again.
        if (null == database) {
            database = openDatabase(0)
            logger.log("Creating table")
            val tableSql = "CREATE TABLE IF NOT EXISTS %s (_id INTEGER PRIMARY KEY, parameters VARCHAR);"
            database?.execSQL(tableSql.format(DATABASE_TABLE_NAME))
        }
    }

    /**
     * Gets the id of the first stored record.
     *
     * @return the record id, or -1 if there is none
     */
    fun getLastRecordId(): Long {
        val cursor = database?.query(DATABASE_TABLE_NAME, null, null, null, null, null, null)
            ?: return -1
        var id: Long = -1

        // The query has no ordering, so this is the _id of whichever row the cursor yields first.
        // An empty table leaves -1.
        if (cursor.moveToFirst()) {
            try {
                val index = cursor.getColumnIndex(ID_COLUMN_NAME)
                if (index >= 0) {
                    // _id is read as text and parsed. A parse failure is caught below and the
                    // result stays -1.
                    id = cursor.getString(index).toLong()
                }
            } catch (exp: Exception) {
                logger.logError(exp, "An error occurred while deleting payload in database.")
            }
        }

        cursor.close()
        return id
    }

    /**
     * Gets record count.
     *
     * @return the record count
     */
    fun getRecordCount(): Int {
        createTableIfNeeded()
        return database?.let { db -> DatabaseUtils.queryNumEntries(db, DATABASE_TABLE_NAME).toInt() } ?: 0
    }

    /**
     * Gets stored payloads, up to a fixed maximum.
     *
     * @return the payloads
     */
    fun getAllPayloads(): ArrayList<String> {
        createTableIfNeeded()
        val payloads = ArrayList<String>()
        val cursor: Cursor? = database?.query(DATABASE_TABLE_NAME, null, null, null, null, null, null)
        if (null == cursor) {
            return payloads
        }

        // The row count comes from a separate query, not from this cursor.
        val rowCount = DatabaseUtils.queryNumEntries(database, DATABASE_TABLE_NAME)
        if (rowCount > 0) {
            logger.log("Loaded %d records from db", rowCount)
            val index = cursor.getColumnIndex(PARAMETERS_COLUMN_NAME)
            while (cursor.moveToNext()) {
                payloads.add(cursor.getString(index))
                // The limit is compared after each add, against the cursor's zero-based position.
                if (cursor.position >= MAXIMUM_RETRIEVALCOUNT) {
                    break
                }
            }
        }

        cursor.close()
        return payloads
    }

    companion object {
        const val VERSION = 1
        private const val DATABASE_TABLE_NAME = "rakuten_analytics"
        private const val ID_COLUMN_NAME = "_id"
        private const val PARAMETERS_COLUMN_NAME = "parameters"
        private const val MAXIMUM_RETRIEVALCOUNT = 15
        private val LOCK = Object()
    }
}
