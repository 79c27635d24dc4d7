/*
 * Builds a copy with userId's shopper notification-list entry time set to time, overwriting any
 * earlier one.
 */
package com.valvilio.shopping.notification

import app.notificationstate.NotificationTimes as Notification

internal fun Notification.putShopperNotificationListEntryTime(userId: String, time: Long): Notification {
    return toBuilder().putShopperNotificationListEntryTime(userId, time).build()
}
