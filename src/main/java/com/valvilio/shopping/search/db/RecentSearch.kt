/*
 * Stores each searched keyword once as the primary key, with the epoch-millisecond time its row
 * object was created.
 */
package com.valvilio.shopping.search.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class RecentSearch(
        @PrimaryKey @ColumnInfo(name = "keyword") val keyword: String,
        @ColumnInfo(name = "timestamp") val timestamp: Long = System.currentTimeMillis())
