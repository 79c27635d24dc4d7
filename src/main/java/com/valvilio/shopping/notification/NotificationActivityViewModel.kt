/*
 * Keeps the state behind a notification-history screen in LiveData: a loading flag, the selected
 * categories, the message list and the result of a mark-all request. refreshNotifications loads
 * history into the list, and markAllReadOrFetch, setRead and markReadByRid then call
 * PushNotificationManager and post results back. The mark-all and fetch paths read
 * notificationDataList.value, which starts null, so they return early until a list has been
 * posted. filterHistory cuts the list down to one category and, for category 0, may insert a
 * placeholder row. Every update uses postValue, so it is safe from background coroutines but
 * reaches .value only later.
 */
package com.valvilio.shopping.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.remoteConfig.NotificationCategoryInfo
import app.notification.NotificationIconManager
import app.notification.NotificationStatus
import app.notification.collectPushTypeIds
import app.notification.getPushTypeIds
import com.valvilio.shopping.App
import com.valvilio.tech.mobile.push.model.HistoryStatusType
import notification.EmptyNotification
import notification.NotificationBase
import notification.NotificationMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class NotificationActivityViewModel(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    companion object {
        private val TAG: String = NotificationActivityViewModel::class.java.simpleName
    }

    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableCategoryList: MutableLiveData<List<NotificationCategoryInfo.Category>> =
        MutableLiveData(mutableListOf())
    val categoryList: LiveData<List<NotificationCategoryInfo.Category>> = mutableCategoryList

    /**
     * No initial value, unlike the other fields, so readers of .value see null until the first
     * post.
     */
    private val mutableNotificationDataList: MutableLiveData<List<NotificationMessage>> =
        MutableLiveData()
    val notificationDataList: LiveData<List<NotificationMessage>> = mutableNotificationDataList

    private val mutableMarkAllDone: MutableLiveData<Boolean> = MutableLiveData()
    val markAllDone: LiveData<Boolean> = mutableMarkAllDone

    /**
     * A null filter is stored as an empty list, so categoryList.value is never null after this
     * call.
     */
    fun setCategoryFilter(filteredInfo: List<NotificationCategoryInfo.Category>?) {
        mutableCategoryList.postValue(filteredInfo ?: emptyList())
    }

    /**
     * Runs in GlobalScope on ioDispatcher, so it outlives the ViewModel and returns at once;
     * markAllReadOrFetch finishes before the request does, and the outcome arrives only through
     * loading and markAllDone.
     */
    private fun setAllReadIfHasMerchantRole() {
        GlobalScope.launch(ioDispatcher) {
            val list = notificationDataList.value ?: return@launch
            val categories = categoryList.value ?: return@launch
            val pushTypeSet = collectPushTypeIds(categories)

            // Does nothing if no item carries a push type of the selected categories. The first match's
            // registerDate plus 1000 ms is the cutoff, e.g. 1_700_000_000_000 becomes
            // 1_700_000_001_000.
            val firstPushType = list.firstOrNull { it.pushType in pushTypeSet } ?: return@launch
            val latestFetchedRegisterDate = Date(firstPushType.registerDate + 1000)
            // Distinct push types that still have at least one UNREAD item.
            val unreadPushTypes = list
                .filter { it.status == HistoryStatusType.UNREAD }
                .map { it.pushType }
                .distinct()
            // Only types that are both selected and unread are sent. For example, selected {1,2}
            // and unread {2,3} give {2}.
            val pushTypes = pushTypeSet.intersect(unreadPushTypes.toSet())

            mutableLoading.postValue(true)
            PushNotificationManager.markAllRead(
                pushTypes,
                latestFetchedRegisterDate
            ).onSuccess {
                mutableMarkAllDone.postValue(true)
            }.onFailure {
                mutableMarkAllDone.postValue(false)
            }
            mutableLoading.postValue(false)
        }
    }

    suspend fun markAllReadOrFetch() {
        // Comparing with true sends a null cachedEnabled to the fetch branch.
        if (PushNotificationManager.cachedEnabled == true) {
            setAllReadIfHasMerchantRole()
        } else {
            fetchLatestNotifications()
        }
    }

    suspend fun fetchLatestNotifications() {
        withContext(ioDispatcher) {
            // Returns null with no request and no loading change while the list has never been
            // posted.
            val notificationList = notificationDataList.value ?: return@withContext null
            // The cutoff is the first item's registerDate plus 1000 ms. When the list is empty it
            // is the current time.
            val latestFetchedRegisterDate = Date(
                notificationList.firstOrNull()?.registerDate?.plus(1000)
                    ?: System.currentTimeMillis()
            )
            mutableLoading.postValue(true)
            val result = PushNotificationManager.fetchHistoryOrDefault(date = latestFetchedRegisterDate)
            result
                .onSuccess {
                    mutableMarkAllDone.postValue(true)
                }.onFailure {
                    mutableMarkAllDone.postValue(false)
                }
            mutableLoading.postValue(false)
        }
    }

    /**
     * Loading is set before the coroutine starts, so observers see true even while the request is
     * still queued.
     */
    fun refreshNotifications(isMerchant: Boolean?) {
        mutableLoading.postValue(true)
        viewModelScope.launch {
            PushNotificationManager.getHistoryData()
                .onSuccess { items ->
                    mutableNotificationDataList.postValue(items)
                    val hasMerchantRole = isMerchant == true
                    NotificationIconManager.loopTimer(hasMerchantRole)
                    mutableLoading.postValue(false)
                }
                .onFailure {
                    // NotRegisteredException leaves loading true. Any other failure clears it.
                    // Both cases post an empty list.
                    when (it) {
                        is PushNotificationManager.NotRegisteredException -> mutableLoading.postValue(true)
                        else -> mutableLoading.postValue(false)
                    }
                    mutableNotificationDataList.postValue(emptyList())
                }
        }
    }

    /**
     * Fetches history again and looks for the item whose data.rid matches. setRead runs only when
     * both ids are non-empty. The fresh list is posted even when nothing matches.
     */
    fun markReadByRid(rid: String) {
        GlobalScope.launch(ioDispatcher) {
            PushNotificationManager.getHistoryData()
                .onSuccess { items ->
                    val item = items.find { it.data?.rid == rid }
                    val requestId = item?.requestId
                    if (requestId != null && requestId.isNotEmpty() && rid.isNotEmpty()) {
                        // setRead launches its own coroutine, so its read-status update is posted
                        // separately from the list posted below.
                        setRead(requestId = item?.requestId)
                    }
                    NotificationIconManager.loopTimer(false)
                    mutableNotificationDataList.postValue(items)
                }
        }
    }

    fun filterHistory(
        historyList: List<NotificationMessage>,
        category: NotificationCategoryInfo.Category
    ): List<NotificationBase> {
        // A null set of push type ids yields an empty result. Category 0 still gets the prompt
        // check after that.
        val pushTypes = getPushTypeIds(category)
        var items: List<NotificationBase> = pushTypes?.let { types ->
            historyList.filter { it.pushType in types }
        } ?: emptyList()

        if (category.categoryId == 0) {
            items = items.withChannelPrompt()
        }

        return items
    }

    fun setRead(requestId: String? = null) {
        GlobalScope.launch(ioDispatcher) {
            PushNotificationManager.fetchHistoryOrDefault(requestId)
                .onSuccess {
                    // Works on a mutable copy of the current list, so the LiveData's own list is
                    // never edited in place.
                    val currentList = notificationDataList.value?.toMutableList() ?: return@launch
                    // Index of the first item with this requestId, or -1 when none matches.
                    val index = currentList.indexOf(currentList.find { it.requestId == requestId })
                    if (index != -1) {
                        // The status is set on a copy, so the item held by the old list keeps its
                        // previous status.
                        val updatedItem = currentList[index].copy()
                        updatedItem.status = HistoryStatusType.READ
                        currentList[index] = updatedItem
                        mutableNotificationDataList.postValue(currentList)
                    }
                }
        }
    }

    /**
     * Adds EmptyNotification.empty unless the resolved status is NOTIFICATION_ON_CHANNEL_ON. It
     * goes at index 5 when there are more than five items, otherwise at the end. For example, 3
     * items put it at index 3, and 8 items put it at index 5.
     */
    fun List<NotificationBase>.withChannelPrompt(): List<NotificationBase> {
        val list = this.toMutableList()
        val app = App.instance
        if (PushStatusResolver.resolveStatus(app, PushService.ChannelUtils.getNotificationChannel(app)) != NotificationStatus.NOTIFICATION_ON_CHANNEL_ON) {
            if (list.size <= 5) list.add(EmptyNotification.empty)
            else list.add(5, EmptyNotification.empty)
        }
        return list.toList()
    }

    fun clearNotifications() {
        // Posts an empty list rather than null, so the early-return checks on .value pass and
        // later mark-all calls proceed with no items.
        mutableNotificationDataList.postValue(emptyList())
    }
}
