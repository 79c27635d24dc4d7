package com.valvilio.shopping.notification

import com.valvilio.shopping.Notification

/**
 * One entry per userId; a later call replaces the earlier time.
 */
internal fun Notification.putLatestFetchApiTime(userId: String, time: Long): Notification {
    return toBuilder().putFetchApiTime(userId, time).build()
}
