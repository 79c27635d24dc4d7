/*
 * Builds a copy with userId's shopper newest-notification time set to time, overwriting any
 * earlier one.
 */
package com.valvilio.shopping.notification

import app.notificationstate.NotificationTimes as Notification

internal fun Notification.putShopperNewestNotificationTime(userId: String, time: Long): Notification {
    return toBuilder().putShopperNewestNotificationTime(userId, time).build()
}
