package app.notification

import androidx.datastore.core.DataStore
import app.notification2.notificationDataStore
import app.notificationstate.NotificationTimes
import com.valvilio.shopping.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps, per user, when notifications last arrived and when the notification lists were last
 * entered, so the notification icon can tell whether there is something new.
 */
object NotificationIconManager {

    val instance: NotificationIconManager
        get() = this

    val dataStore: DataStore<NotificationTimes>
        get() = App.instance.notificationDataStore

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private suspend fun userId(): String = dataStore.data.first().userId

    suspend fun putUserId(userId: String) {
        withContext(Dispatchers.IO, PutUserIdLambda(userId))
    }

    suspend fun putLatestEnterListTime(time: Long) {
        dataStore.updateData(PutLatestEnterListTimeLambda(userId(), time))
    }

    suspend fun putShopperNotificationListEntryTime(time: Long) {
        dataStore.updateData(PutShopperListEntryTimeLambda(userId(), time))
    }

    suspend fun putMerchantNotificationListEntryTime(time: Long) {
        dataStore.updateData(PutMerchantListEntryTimeLambda(userId(), time))
    }

    suspend fun putShopperNewestNotificationTime(time: Long) {
        dataStore.updateData(PutShopperNewestTimeLambda(userId(), time))
    }

    suspend fun putMerchantNewestNotificationTime(time: Long) {
        dataStore.updateData(PutMerchantNewestTimeLambda(userId(), time))
    }

    suspend fun putLatestFetchApiTime(time: Long) {
        dataStore.updateData(PutLatestFetchApiTimeLambda(userId(), time))
    }

    suspend fun putNotificationCategorySelectTime2(categoryId: String, time: Long) {
        dataStore.updateData(PutCategorySelectTimeLambda(userId(), categoryId, time))
    }

    /** Records that the merchant or the shopper list has been entered now. */
    fun loopTimer(isMerchant: Boolean) {
        scope.launch(block = LoopTimerLambda(isMerchant))
    }

    /** A notification arrived after its list was last entered. */
    suspend fun hasUnreadNotifications(): Boolean = isShopperNotificationStale() || isMerchantNotificationStale()

    /** A notification arrived after the history was last fetched. */
    suspend fun shouldRefreshNotifications(): Boolean {
        val userId = userId()
        val times = dataStore.data.first()
        val newest = maxOf(times.getShopperNewestNotificationTime(userId), times.getMerchantNewestNotificationTime(userId))
        return newest > times.getFetchingNotificationTime(userId)
    }

    /** A shopper notification arrived after the shopper list was last entered. */
    suspend fun isShopperNotificationStale(): Boolean {
        val userId = userId()
        val times = dataStore.data.first()
        return times.getShopperNewestNotificationTime(userId) > times.getShopperNotificationListEntryTime(userId)
    }

    /** A merchant notification arrived after the merchant list was last entered. */
    suspend fun isMerchantNotificationStale(): Boolean {
        val userId = userId()
        val times = dataStore.data.first()
        return times.getMerchantNewestNotificationTime(userId) > times.getMerchantNotificationListEntryTime(userId)
    }
}
