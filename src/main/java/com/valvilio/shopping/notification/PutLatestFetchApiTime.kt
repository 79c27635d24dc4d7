/*
 * Builds a copy with userId's fetching time set to time, overwriting any earlier one.
 */
package com.valvilio.shopping.notification

import app.notificationstate.NotificationTimes as Notification

internal fun Notification.putLatestFetchApiTime(userId: String, time: Long): Notification {
    return toBuilder().putFetchingNotificationTime(userId, time).build()
}
