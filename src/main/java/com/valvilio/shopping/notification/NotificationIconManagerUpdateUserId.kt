/*
 * Replaces only the user id in the stored notification record and returns the record as it was
 * saved.
 */
package com.valvilio.shopping.notification

import app.notification.NotificationIconManager
import app.notificationstate.NotificationTimes as Notification

suspend fun updateUserId(userId: String): Notification =
    NotificationIconManager.dataStore.updateData { notification ->
        notification.toBuilder().setUserId(userId).build()
    }
