/*
 * Returns a copy of NotificationTimes with value stored under key as the shopper
 * newest-notification time, replacing any earlier value there.
 */
package app.notification

import app.notificationstate.NotificationTimes

internal class PutShopperNewestTimeLambda(
    private val key: String,
    private val value: Long,
) : suspend (NotificationTimes) -> NotificationTimes {
    override suspend fun invoke(receiver: NotificationTimes): NotificationTimes {
        return receiver.toBuilder()
            .apply { putShopperNewestNotificationTime(key, value) }
            .build()
    }
}
