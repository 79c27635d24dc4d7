/*
 * Returns a copy of NotificationTimes with value stored under key as the shopper list-entry time,
 * replacing any earlier value there.
 */
package app.notification

import app.notificationstate.NotificationTimes

internal class PutShopperListEntryTimeLambda(
    private val key: String,
    private val value: Long,
) : suspend (NotificationTimes) -> NotificationTimes {
    override suspend fun invoke(receiver: NotificationTimes): NotificationTimes {
        return receiver.toBuilder()
            .apply { putShopperNotificationListEntryTime(key, value) }
            .build()
    }
}
