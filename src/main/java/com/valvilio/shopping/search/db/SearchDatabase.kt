/*
 * Provides the recent-search Room database as one process-wide instance built lazily from the
 * application context. Callers get its DAO rather than the database itself.
 */
package com.valvilio.shopping.search.db

import androidx.room.Room
import androidx.room.RoomDatabase
import com.valvilio.shopping.App

abstract class SearchDatabase : RoomDatabase() {

    companion object {
        fun getDatabase(): RecentSearchDao {
            val context = App.instance
            return (INSTANCE ?: synchronized(this) {
                val db = Room.databaseBuilder(context, SearchDatabase::class.java, "Search")
                    .build()
                INSTANCE = db
                db
            }).searchDao()
        }

        @Volatile
        private var INSTANCE: SearchDatabase? = null
    }

    abstract fun searchDao(): RecentSearchDao
}
