/*
 * Room access to the notifications table: single-row inserts and an observed, newest-first list.
 */
package com.valvilio.shopping.notification.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvilio.shopping.notification.HistoryItem

@Dao
interface NotificationDao {
    /**
     * IGNORE skips a row whose _id already exists instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(notification: NotificationEntity?)


    @get:Query("SELECT title, message, link, image_url, timestamp FROM notifications ORDER BY timestamp DESC")
    val allNotifications: LiveData<List<HistoryItem>>
}
