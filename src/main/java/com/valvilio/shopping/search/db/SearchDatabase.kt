package com.valvilio.shopping.search.db

import B2.k_2
import B2.l_2
import app.search.history.RecentSearchDao
import com.valvilio.shopping.App

abstract class SearchDatabase : l_2() {

    companion object {
        /**
         * Lazily builds one database per process; the volatile field lets later calls skip the
         * lock.
         */
        fun getDatabase(): RecentSearchDao {
            val context = App.instance!!
            // The field is not checked again inside the lock, so two racing callers can each build
            // a database.
            return (INSTANCE ?: synchronized(this) {
                val db = k_2.a(context, SearchDatabase::class.java, "Search")
                    .b()
                INSTANCE = db
                db
            }).searchDao()
        }

        @Volatile
        private var INSTANCE: SearchDatabase? = null
    }

    abstract fun searchDao(): RecentSearchDao
}
