package com.valvilio.shopping.notification

import com.valvilio.shopping.Notification

/**
 * Only the returned copy holds the new time; keep it.
 */
internal fun Notification.putMerchantNewestNotificationTime(userId: String, time: Long): Notification {
    return toBuilder().putMerchantNewestNotificationTime(userId, time).build()
}
