/*
 * Returns a copy of NotificationTimes where the category map stored under key gains or replaces
 * the select time for entryKey; all other fields and entries are carried over.
 */
package app.notification

import app.notificationstate.NotificationCategoryTimes
import app.notificationstate.NotificationTimes

internal class PutCategorySelectTimeLambda(
    private val key: String,
    private val entryKey: String,
    private val value: Long,
) : suspend (NotificationTimes) -> NotificationTimes {
    override suspend fun invoke(receiver: NotificationTimes): NotificationTimes {
        // If key has no entry yet, the default empty instance is used, so the first select for a
        // key creates its map.
        val categoryTimes =
            receiver.getNotificationListCategorySelectMap(key, NotificationCategoryTimes.getDefaultInstance())
                .toBuilder()
                .apply { putCategorySelectTimeMap(entryKey, value) }
                .build()
        return receiver.toBuilder()
            .apply {
                // Messages are immutable, so the changed inner map must be written back under key
                // in a new outer copy.
                putNotificationListCategorySelectMap(key, categoryTimes)
            }
            .build()
    }
}
