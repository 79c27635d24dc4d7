/*
 * Defines the notifications table row; the DAO's list query reads only title, message, link,
 * image_url and timestamp back.
 */
package com.valvilio.shopping.notification.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null _id lets SQLite assign the key on insert; timestamp is stored as text that the list item
 * parses as epoch milliseconds, and marketplace and device_id are non-null.
 */
@Entity(tableName = "notifications")
data class NotificationEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var _id: Long? = null,

    @ColumnInfo(name = "title")
    var title: String? = "",

    @ColumnInfo(name = "link")
    var link: String? = "",

    @ColumnInfo(name = "message")
    var message: String? = "",

    @ColumnInfo(name = "image_url")
    var image_url: String? = "",

    @ColumnInfo(name = "rid")
    var rid: String? = "",

    @ColumnInfo(name = "timestamp")
    var timestamp: String? = "",

    @ColumnInfo(name = "marketplace")
    var marketplace: String = "",

    @ColumnInfo(name = "environment")
    var environment: Long? = 0L,

    @ColumnInfo(name = "device_id")
    var device_id: String = ""
)
