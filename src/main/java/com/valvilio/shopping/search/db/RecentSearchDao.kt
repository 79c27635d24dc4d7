/*
 * Reads and writes the RecentSearch table. Inserting a keyword that already exists replaces its
 * row and timestamp, so reads list each keyword once, newest first.
 */
package com.valvilio.shopping.search.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecentSearchDao {
    /**
     * REPLACE updates the timestamp of a repeated keyword instead of failing on the primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recentSearch: RecentSearch)

    /**
     * Get recent search
     *
     * @return recent search from db
     */
    @Query("SELECT keyword FROM RecentSearch ORDER BY timestamp DESC LIMIT :limit")
    fun getRecentSearches(limit: Int = 30): LiveData<List<String>>

    @Query("DELETE FROM RecentSearch WHERE keyword = :keyword")
    fun deleteByKeyword(keyword: String)

    @Query("DELETE FROM RecentSearch")
    fun deleteAll()
}
