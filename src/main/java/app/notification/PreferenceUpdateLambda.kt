package app.notification

import app.notificationstate.NotificationTimes

/**
 * Return a copy of the notification times with the given timestamp stored for the identifier.
 */
fun preferenceUpdate(
    notificationTimes: NotificationTimes,
    identifier: String,
    timestamp: Long
): NotificationTimes {
    // The input is left unchanged; an existing entry for the identifier is replaced by the new
    // timestamp.
    val builder = notificationTimes.toBuilder()
    builder.putNotificationListEntryTime(identifier, timestamp)
    return builder.build()
}
