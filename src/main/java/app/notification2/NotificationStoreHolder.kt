package app.notification2

import V1.dataStore
import android.content.Context

/**
 * Every Context uses the store backed by notification.proto, read and written through Serializer.
 */
val Context.notificationDataStore by dataStore(
    fileName = "notification.proto",
    serializer = Serializer
)
