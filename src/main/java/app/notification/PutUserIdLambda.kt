/*
 * When invoked, runs updateData on NotificationIconManager's data store with a transform that sets
 * userId, and returns whatever NotificationTimes updateData yields.
 */
package app.notification

import app.notificationstate.NotificationTimes
import kotlinx.coroutines.CoroutineScope

internal class PutUserIdLambda(
    private val userId: String,
) : suspend (CoroutineScope) -> NotificationTimes {
    override suspend fun invoke(receiver: CoroutineScope): NotificationTimes {
        return NotificationIconManager.dataStore.updateData(SetUserIdLambda(userId))
    }

    private class SetUserIdLambda(
        private val userId: String,
    ) : suspend (NotificationTimes) -> NotificationTimes {
        override suspend fun invoke(receiver: NotificationTimes): NotificationTimes {
            // Only the user id changes; every other field is copied from the current message.
            return receiver.toBuilder().apply { setUserId(userId) }.build()
        }
    }
}
