package com.valvilio.shopping.notification

import com.valvilio.shopping.Notification

/**
 * Replaces only the user ID, keeps other stored fields, and returns the new value.
 */
suspend fun updateUserId(userId: String): Notification =
    NotificationIconManager.dataStore.updateData { notification ->
        notification.toBuilder().setUserId(userId).build()
    }
