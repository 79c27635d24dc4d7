/*
 * Exposes a DataStore of NotificationTimes kept in notification.proto and encoded by Serializer.
 */
package app.notification2

import androidx.datastore.dataStore
import android.content.Context

val Context.notificationDataStore by dataStore(
    fileName = "notification.proto",
    serializer = Serializer
)
