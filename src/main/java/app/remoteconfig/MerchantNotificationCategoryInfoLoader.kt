/*
 * Reads the merchantNotificationCategoryInfo remote config string and turns it into
 * NotificationCategoryInfo through RemoteConfigManager.parseWithDefault. A built-in JSON fallback
 * is passed along with it; it has two visible categories, 100 and 101, and each holds one push
 * type, orderRelate_merchant and chat_merchant.
 */
package app.remoteconfig

import com.squareup.moshi.JsonAdapter

import android.util.Log

import com.valvilio.shopping.common.remoteConfig.NotificationCategoryInfo

import chat.FirebaseManager

/**
 * As a () -> NotificationCategoryInfo? function, it can be held by callers and invoked again
 * whenever a fresh read of the current remote value is wanted.
 */
class MerchantNotificationCategoryInfoLoader : () -> NotificationCategoryInfo? {
    override fun invoke(): NotificationCategoryInfo? {
        val merchantNotificationCategoryInfoString =
            FirebaseManager.getRemoteConfig().getString("merchantNotificationCategoryInfo")
        // Logs the raw string before parsing, so a bad remote value can be seen even when the
        // fallback is used.
        Log.d("RemoteConfigManager", "merchantNotificationCategoryInfo: $merchantNotificationCategoryInfoString")
        val adapter: JsonAdapter<NotificationCategoryInfo> =
            RemoteConfigManager.moshi.adapter(NotificationCategoryInfo::class.java)
        // The config key, the fetched text and the fallback JSON all go to parseWithDefault with
        // the same adapter, so both strings must match the NotificationCategoryInfo shape;
        // parseWithDefault decides which result is returned.
        return RemoteConfigManager.parseWithDefault(
            "merchantNotificationCategoryInfo",
            merchantNotificationCategoryInfoString,
            """
        {
          "categoryList": [
            {
              "categoryId": 100,
              "categoryName": "訂單通知",
              "description": "範例商城訂單通知",
              "isVisible": true,
              "pushType": [
                {
                  "pushTypeId": "orderRelate_merchant",
                  "name": "訂單通知",
                  "description": "範例商城訂單通知"
                }
              ]
            },
            {
              "categoryId": 101,
              "categoryName": "客戶詢問",
              "description": "客戶訊息",
              "isVisible": true,
              "pushType": [
                {
                  "pushTypeId": "chat_merchant",
                  "name": "客戶詢問",
                  "description": "客戶訊息"
                }
              ]
            }
          ]
        }
    """,
            adapter
        )
    }
}
