/*
 * Exposes the push notification channel's status as read-only LiveData. refreshChannelState looks
 * the channel up through PushService.ChannelUtils, passes it to PushStatusResolver and posts the
 * result. The value stays empty until the first refresh and changes only when refresh is called
 * again.
 */
package com.valvilio.shopping.appsettings.notification

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.notification.NotificationStatus
import com.valvilio.shopping.notification.PushService
import com.valvilio.shopping.notification.PushStatusResolver

/**
 * ViewModel that holds the state of the Rakuten notification channel,
 * refreshed via [refreshChannelState].
 */
class NotificationSettingViewModel(application: Application) : AndroidViewModel(application) {

    private val channelState = MutableLiveData<NotificationStatus>()

    val rakutenChannelState: LiveData<NotificationStatus>
        get() = channelState

    fun refreshChannelState() {
        val context: Context = getApplication<Application>().applicationContext
        val channel = PushService.ChannelUtils.getNotificationChannel(context)
        channelState.postValue(PushStatusResolver.resolveStatus(context, channel))
    }
}
