package com.valvilio.shopping.notification

import com.valvilio.shopping.Notification

/**
 * Returns a new message; the receiver itself is left unchanged.
 */
internal fun Notification.putLatestEnterListTime(userId: String, time: Long): Notification {
    return toBuilder().putEnterListTime(userId, time).build()
}
