package com.valvilio.shopping.notification

import com.valvilio.shopping.Notification

/**
 * Update notification timestamps
 */
internal fun Notification.putEnterEntryListScreenTime(userId: String, time: Long): Notification {
    // Writes the same per-user entry as putLatestEnterListTime, replacing any earlier time.
    return toBuilder().putEnterListTime(userId, time).build()
}
