package com.valvilio.tech.mobile.analytics

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.annotation.RestrictTo

/**
 * SQLite store of the RAT payloads waiting for delivery.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class SqlEventDatabase(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    abstract fun insert(data: String)

    abstract fun take(max: Int): Collection<String>

    abstract fun drop(max: Int): Boolean

    abstract fun size(): Int

    abstract fun closeDatabase()

    companion object {
        /**
         * The database as the backend's payload queue.
         */
        internal fun create(context: Context, dbName: String): ClosableQueue<String> {
            val database: SqlEventDatabase = RealSqlEventDatabase(context, dbName)
            return object : ClosableQueue<String> {
                override fun add(data: String) = database.insert(data)
                override fun take(max: Int): Collection<String> = database.take(max)
                override fun drop(max: Int): Boolean = database.drop(max)
                override fun size(): Int = database.size()
                override fun close() = database.closeDatabase()
            }
        }
    }
}
