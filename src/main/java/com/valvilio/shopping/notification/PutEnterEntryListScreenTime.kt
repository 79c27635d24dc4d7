package com.valvilio.shopping.notification

import app.notificationstate.NotificationTimes as Notification

/**
 * Update notification timestamps
 */
internal fun Notification.putEnterEntryListScreenTime(userId: String, time: Long): Notification {
    // Writes the same per-user entry as putLatestEnterListTime, replacing any earlier time.
    return toBuilder().putNotificationListEntryTime(userId, time).build()
}
