/*
 * Builds a copy with userId's merchant notification-list entry time set to time, overwriting any
 * earlier value.
 */
package com.valvilio.shopping.notification

import app.notificationstate.NotificationTimes as Notification

internal fun Notification.putMerchantNotificationListEntryTime(userId: String, time: Long): Notification {
    return toBuilder().putMerchantNotificationListEntryTime(userId, time).build()
}
