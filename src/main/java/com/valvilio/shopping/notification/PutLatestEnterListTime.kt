/*
 * Builds a copy with userId's notification-list entry time set to time, overwriting any earlier
 * one.
 */
package com.valvilio.shopping.notification

import app.notificationstate.NotificationTimes as Notification

internal fun Notification.putLatestEnterListTime(userId: String, time: Long): Notification {
    return toBuilder().putNotificationListEntryTime(userId, time).build()
}
