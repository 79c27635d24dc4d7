package com.valvilio.shopping.notification

import app.notificationstate.NotificationTimes as Notification

/**
 * Update notification timestamps
 */
internal fun Notification.putEnterEntryListScreenTime(userId: String, time: Long): Notification {
    // Writes the per-user entry list screen time, replacing any earlier time.
    return toBuilder().putEnterEntryListScreenTime(userId, time).build()
}
