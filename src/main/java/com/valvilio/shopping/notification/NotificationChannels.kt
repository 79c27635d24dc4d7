package com.valvilio.shopping.notification

import android.app.NotificationManager
import android.content.Context

/**
 * Access to the system notification manager that creates and deletes the app's channels.
 */
object NotificationChannels {

    fun notificationManager(context: Context): NotificationManager? =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
}
