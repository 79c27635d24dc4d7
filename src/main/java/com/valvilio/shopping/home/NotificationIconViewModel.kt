package com.valvilio.shopping.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.common.BaseViewModel
import app.notification.NotificationIconManager
import com.valvilio.shopping.notification.PushNotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NotificationIconViewModel : BaseViewModel() {

    private val mutableShouldShowNotificationRedDot = MutableLiveData(false)
    val shouldShowNotificationRedDot: LiveData<Boolean> = mutableShouldShowNotificationRedDot

    private val mutableHasUnreadNotifications = MutableLiveData(false)
    val hasUnreadNotifications: LiveData<Boolean> = mutableHasUnreadNotifications

    fun loadNotifications() {
        // Marks unread as true once the fetch returns, whatever it contains.
        viewModelScope.launch(Dispatchers.IO) {
            PushNotificationManager.getHistoryData()
            mutableHasUnreadNotifications.postValue(true)
        }
    }

    fun refreshNotificationState() {
        viewModelScope.launch(Dispatchers.IO) {
            // Fetches again only when the repository asks for it; the red dot is reloaded in every
            // case.
            if (NotificationIconManager.shouldRefreshNotifications()) {
                PushNotificationManager.getHistoryData()
            }

            loadRedDot()
        }
    }

    fun loadRedDot() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on the IO dispatcher and not on the main thread.
            mutableShouldShowNotificationRedDot.postValue(NotificationIconManager.hasUnreadNotifications())
        }
    }

    companion object {
        private val TAG = NotificationIconViewModel::class.java.simpleName
    }
}
