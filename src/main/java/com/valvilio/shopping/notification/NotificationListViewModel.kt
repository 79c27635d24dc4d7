/*
 * Supplies notification history as LiveData of Resource-wrapped HistoryItem lists. init opens the
 * shared Room database, wraps its DAO in a NotificationRepo and hands the repository's result
 * LiveData to observeResource. refreshNotifications asks that same repository object to load
 * again, and sendNotification only forwards to GMUtilsK.showNotification.
 */
package com.valvilio.shopping.notification

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.GMUtilsK
import com.valvilio.shopping.common.ResourceManager
import com.valvilio.shopping.notification.db.NotificationDatabase
import com.valvilio.shopping.repository.Resource

class NotificationListViewModel(resourceManager: ResourceManager) : BaseViewModel() {
    private val repo: NotificationRepo

    init {
        val application = resourceManager.context
        val notificationDao = NotificationDatabase.getDatabase(application).notificationDao()
        repo = NotificationRepo(notificationDao)
        val d = MutableLiveData<Resource<List<HistoryItem>>>()
        notifications = d
        observeResource(notifications)
    }

    /**
     * No backing field: every read returns repo's resultData, so repo must be set before any read.
     */
    var notifications: MutableLiveData<Resource<List<HistoryItem>>>
        get() = repo.getNotifications.resultData
        set(data) {
        }

    fun sendNotification(context: Context, title: String?, message: String?, link: String?, imageURL: String?) {
        GMUtilsK.showNotification(context, title, message, link, imageURL)
    }

    fun refreshNotifications() {
        repo.getNotifications.load()
    }
}
