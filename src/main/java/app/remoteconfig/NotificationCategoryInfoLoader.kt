/*
 * Reads the notificationCategoryInfo remote config string and parses it into
 * NotificationCategoryInfo. It goes through RemoteConfigManager.parseWithDefault, which also
 * receives a built-in JSON fallback. The fallback has three visible categories, numbered 1 to 3.
 */
package app.remoteconfig

import com.squareup.moshi.JsonAdapter

import android.util.Log

import com.valvilio.shopping.common.remoteConfig.NotificationCategoryInfo

import chat.FirebaseManager

/**
 * Used as a plain () -> NotificationCategoryInfo? function. Each invoke reads the remote config
 * again instead of caching, so callers see values activated since their last call.
 */
class NotificationCategoryInfoLoader : () -> NotificationCategoryInfo? {
    override fun invoke(): NotificationCategoryInfo? {
        // getString is called with the key notificationCategoryInfo, which is the same key later
        // passed to parseWithDefault.
        val notificationCategoryInfoString = FirebaseManager.getRemoteConfig().getString("notificationCategoryInfo")
        // Logs the raw text before parsing, so a malformed remote value can be compared with what
        // was actually used.
        Log.d("RemoteConfigManager", "notificationCategoryInfo: $notificationCategoryInfoString")
        // The adapter is taken from RemoteConfigManager.moshi for each call; the same adapter
        // parses both the remote text and the fallback JSON.
        val adapter: JsonAdapter<NotificationCategoryInfo> =
            RemoteConfigManager.moshi.adapter(NotificationCategoryInfo::class.java)
        // The fallback groups ten push types. Category 1 holds three site-wide types: allSite,
        // genre and allSite_CRM. Category 2 holds five member-specific types. Three of them are
        // the _selectedMember forms of the category 1 ids, plus shoppingNotification and timeSale.
        // Category 3 holds two system types, pointRelate and orderRelate. Any pushTypeId added to
        // the remote value is only covered by the fallback if it is also added here. The merchant
        // ids live in MerchantNotificationCategoryInfoLoader instead.
        return RemoteConfigManager.parseWithDefault(
            "notificationCategoryInfo",
            notificationCategoryInfoString,
            """
        {
          "categoryList": [
            {
              "categoryId": 1,
              "categoryName": "範例通知",
              "description": "範例商城活動及公告",
              "isVisible": true,
              "pushType": [
                {
                  "pushTypeId": "allSite",
                  "name": "範例通知",
                  "description": "範例商城活動及公告"
                },
                {
                  "pushTypeId": "genre",
                  "name": "精選通知",
                  "description": "精選通知"
                },
                {
                  "pushTypeId": "allSite_CRM",
                  "name": "會員通知",
                  "description": "範例商城會員訊息"
                }
              ]
            },
            {
              "categoryId": 2,
              "categoryName": "專屬通知",
              "description": "專屬於您的優惠及資訊",
              "isVisible": true,
              "pushType": [
                {
                  "pushTypeId": "allSite_selectedMember",
                  "name": "專屬範例通知",
                  "description": "屬於您的範例商城活動及公告"
                },
                {
                  "pushTypeId": "genre_selectedMember",
                  "name": "專屬精選通知",
                  "description": "專屬精選通知"
                },
                {
                  "pushTypeId": "allSite_selectedMember_CRM",
                  "name": "專屬會員通知",
                  "description": "專屬會員通知"
                },
                {
                  "pushTypeId": "shoppingNotification",
                  "name": "專屬通知",
                  "description": "專屬通知"
                },
                {
                  "pushTypeId": "timeSale",
                  "name": "限時購物優惠通知",
                  "description": "限時購物優惠通知"
                }
              ]
            },
            {
              "categoryId": 3,
              "categoryName": "系統通知",
              "description": "範例商城訂單及點數訊息",
              "isVisible": true,
              "pushType": [
                {
                  "pushTypeId": "pointRelate",
                  "name": "點數入帳/到期通知",
                  "description": "點數"
                },
                {
                  "pushTypeId": "orderRelate",
                  "name": "訂單狀態通知",
                  "description": "訂購及配送狀態"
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
