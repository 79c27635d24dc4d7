/*
 * Builds a copy with userId's merchant newest-notification time set to time, overwriting any
 * earlier one.
 */
package com.valvilio.shopping.notification

import app.notificationstate.NotificationTimes as Notification

internal fun Notification.putMerchantNewestNotificationTime(userId: String, time: Long): Notification {
    return toBuilder().putMerchantNewestNotificationTime(userId, time).build()
}
