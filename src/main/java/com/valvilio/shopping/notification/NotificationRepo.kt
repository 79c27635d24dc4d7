/*
 * Wraps the notification DAO in a BaseRepository whose data comes from the local database alone.
 */
package com.valvilio.shopping.notification

import androidx.lifecycle.LiveData
import com.valvilio.shopping.notification.db.NotificationDao
import com.valvilio.shopping.notification.db.NotificationEntity
import com.valvilio.shopping.repository.BaseRepository

class NotificationRepo(val notificationDao: NotificationDao) {
    var getNotifications: BaseRepository<List<HistoryItem>, List<NotificationEntity>> =
        object : BaseRepository<List<HistoryItem>, List<NotificationEntity>>() {
            // Room's observable query, newest first; it already yields HistoryItem, so no entity
            // mapping happens here.
            override fun loadFromDatabase(): LiveData<List<HistoryItem>> {
                return notificationDao.allNotifications
            }

            // Always false, so this repository never requests a network fetch.
            override fun shouldFetchFromNetwork(): Boolean {
                return false
            }

            override fun fetchRemote(): List<NotificationEntity> {
                return ArrayList()
            }

            override fun onFetchError() {}
        }
}
