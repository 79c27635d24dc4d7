/*
 * Holds the notification screen state as LiveData and drives it: loadHistory fetches the push
 * history and publishes it with a loading flag, filterByCategory narrows that history to one
 * category and may add a placeholder entry, and fetchHistory marks messages as read on the IO
 * dispatcher. Each public property refers to the same object as its private MutableLiveData field.
 */
package com.valvilio.shopping.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bookmark2.BaseViewModel
import app.notification.NotificationIconManager
import app.notification.NotificationStatus
import app.notification.getPushTypeIds
import app.notification.setAllRead
import app.notification.setAllReadLambda
import com.valvilio.shopping.App
import com.valvilio.shopping.common.remoteConfig.NotificationCategoryInfo.Category
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.EmptyNotification
import notification.NotificationBase
import notification.NotificationMessage

class NotificationViewModel(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    private val loading = MutableLiveData(false)
    val loadingLiveData = loading
    private val historyList = MutableLiveData<List<Category>>(mutableListOf())
    val historyListLiveData = historyList
    private val historyItems = MutableLiveData<List<NotificationMessage>>()
    val historyItemsLiveData = historyItems
    private val statusFlag = MutableLiveData<Boolean>()
    val statusFlagLiveData = statusFlag

    fun filterByCategory(
        historyList: List<NotificationMessage>,
        category: Category
    ): List<NotificationBase> {
        // Starts empty and stays empty when the category has no push type ids, so an unknown
        // category shows no messages rather than all of them.
        var result: List<NotificationBase> = emptyList()
        getPushTypeIds(category)?.let { pushTypeIds ->
            result = historyList.filter {
                pushTypeIds.contains(it.pushType)
            }
        }
        // The "all" category gets a settings placeholder while push is not fully enabled
        if (category.categoryId == 0) {
            val list = result.toMutableList()
            val app = App.instance
            PushService.ChannelUtils.run {
                val channel = getNotificationChannel(app)
                // Anything other than notifications and channel both being on, UNKNOWN included,
                // counts as not ok.
                val status = PushStatusResolver.resolveStatus(app, channel)
                val pushIsOk =
                    status == NotificationStatus.NOTIFICATION_ON_CHANNEL_ON
                if (!pushIsOk) {
                    // The placeholder goes at index 5 when there are more than five messages,
                    // otherwise at the end: with 3 messages it becomes the fourth entry, with 8 it
                    // becomes the sixth, ahead of the last three.
                    when {
                        list.size <= 5 -> list.add(
                            EmptyNotification.empty
                        )
                        else -> list.add(5, EmptyNotification.empty)
                    }
                }
                result = list.toList()
            }
        }
        return result
    }

    /**
     * given list will be sent to UI
     * when error occurred empty list will be sent to UI
     */
    fun loadHistory(isMerchant: Boolean?) {
        loading.value = true
        viewModelScope.launch {
            PushNotificationManager.getHistoryData()
                .onSuccess {
                    historyItems.value = it
                    val isMerchantUser = isMerchant == true

                    NotificationIconManager.loopTimer(isMerchantUser)

                    loading.value = false
                }.onFailure {
                    // Loading stays true only for a NotRegisteredException; any other failure
                    // clears it, and either way the screen gets an empty list.
                    loading.value = it is PushNotificationManager.NotRegisteredException
                    historyItems.value = emptyList()
                }
        }
    }

    suspend fun fetchHistory() {
        // When cachedEnabled is true the read marking is launched in GlobalScope and this function
        // returns without waiting; otherwise, null included, it suspends until setAllReadLambda
        // finishes.
        if (PushNotificationManager.cachedEnabled == true) {
            GlobalScope.launch(ioDispatcher) {
                setAllRead(this@NotificationViewModel)
            }
        } else {
            withContext(ioDispatcher) {
                setAllReadLambda(this@NotificationViewModel)
            }
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
