package com.valvilio.shopping.notification

import com.valvilio.shopping.Notification

/**
 * Overwrites any time already stored for this userId in the copy.
 */
internal fun Notification.putShopperNewestNotificationTime(userId: String, time: Long): Notification {
    return toBuilder().putShopperNewestNotificationTime(userId, time).build()
}
