package com.valvilio.shopping.notification

import com.valvilio.shopping.Notification

/**
 * Keyed by userId, so each user keeps exactly one entry time.
 */
internal fun Notification.putMerchantNotificationListEntryTime(userId: String, time: Long): Notification {
    return toBuilder().putMerchantListEntryTime(userId, time).build()
}
