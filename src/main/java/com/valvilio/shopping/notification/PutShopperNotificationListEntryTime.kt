package com.valvilio.shopping.notification

import com.valvilio.shopping.Notification

/**
 * A second call for the same userId replaces the first time.
 */
internal fun Notification.putShopperNotificationListEntryTime(userId: String, time: Long): Notification {
    return toBuilder().putShopperListEntryTime(userId, time).build()
}
