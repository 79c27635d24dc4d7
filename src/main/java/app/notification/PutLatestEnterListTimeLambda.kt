/*
 * Returns a copy of NotificationTimes with value stored under key in the list-entry time map,
 * replacing any earlier value there.
 */
package app.notification

import app.notificationstate.NotificationTimes

internal class PutLatestEnterListTimeLambda(
    private val key: String,
    private val value: Long,
) : suspend (NotificationTimes) -> NotificationTimes {
    override suspend fun invoke(receiver: NotificationTimes): NotificationTimes {
        return receiver.toBuilder()
            .apply { putNotificationListEntryTime(key, value) }
            .build()
    }
}
