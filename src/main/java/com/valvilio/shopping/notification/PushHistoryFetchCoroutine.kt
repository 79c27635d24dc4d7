/*
 * Fetches the push history as a suspend call once push registration has finished, records
 * read-state times from it, and returns it as NotificationMessage items wrapped in a Result.
 * Registration, token, history request and bookkeeping run in that order inside one runCatching,
 * so any thrown exception becomes a logged failure.
 */
package com.valvilio.shopping.notification

import android.util.Log
import app.remoteconfig.RemoteConfigManager
import app.notification.NotificationIconManager
import app.notification.categoryCache
import app.notification.collectPushTypeIds
import app.notification.filterVisibleCategories
import app.notification.getVisibleCategories
import app.notification.hasMatchingHistory
import com.valvilio.tech.mobile.push.model.HistoryData
import app.settings.FeatureFlags
import kotlinx.coroutines.suspendCancellableCoroutine
import notification.NotificationMessage
import notification.toNotificationMessage

object PushHistoryFetchCoroutine {

    suspend fun getHistoryData(): Result<List<NotificationMessage>> {
        return runCatching {
            PushNotificationManager.run {
                // A failed registration job means there is no registration to wait for
                if (getRegisterDeferred()?.isCancelled == true) {
                    return Result.failure(PushNotificationManager.NotRegisteredException())
                }
                (getRegisterDeferred() ?: throw PushNotificationManager.NotRegisteredException()).await()
                // A null token from either source aborts before any history request is made.
                val token = if (FeatureFlags.isApiTokenFlagEnabled()) {
                    fetchApiToken()
                } else {
                    registerDefault()
                } ?: throw PushNotificationManager.NullTokenException()

                syncRegisteredUserId()

                // Exactly one of the two callbacks resumes this coroutine; the error lambda may
                // receive null, so a generic exception is substituted to still resume with a
                // failure.
                val historyList = suspendCancellableCoroutine<List<HistoryData>> { cont ->
                    val onError = HistoryErrorCallback(cont)
                    getPushManager().getPushedHistory(
                        token,
                        300,
                        null,
                        null,
                        null,
                        null,
                        HistoryResultCallback(cont)
                    ) { e -> onError(e ?: Exception("getPushedHistory failed")) }
                }
                NotificationIconManager.putLatestFetchApiTime(System.currentTimeMillis())
                cachedEnabled = hasMatchingHistory(historyList)
                Log.d(tag, "getHistoryData() called with: isMerchant = $cachedEnabled")

                // The merchant time is updated only when the history matched; the shopper time
                // below is updated on every successful fetch that finds an unread id.
                if (cachedEnabled == true) {
                    findUnreadMessageId(
                        historyList,
                        getVisibleCategories()?.let { collectPushTypeIds(it) }
                    )?.let {
                        NotificationIconManager.putMerchantNewestNotificationTime(it)
                    }
                }

                // The visible category list is built from remote config on the first fetch and
                // reused afterwards while categoryCache stays set.
                if (categoryCache == null) {
                    categoryCache = filterVisibleCategories(
                        RemoteConfigManager.notificationCategoryInfoLoader(),
                        true
                    )
                }

                findUnreadMessageId(
                    historyList,
                    categoryCache?.let { collectPushTypeIds(it) }
                )?.let {
                    NotificationIconManager.putShopperNewestNotificationTime(it)
                }

                historyList.map {
                    it.toNotificationMessage()
                }
            }
        }.onFailure {
            Log.e(PushNotificationManager.tag, "getHistoryData: failed to get history list", it)
        }
    }
}
