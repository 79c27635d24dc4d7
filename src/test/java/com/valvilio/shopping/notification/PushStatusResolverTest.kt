package com.valvilio.shopping.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The push setting's state: the app's notification switch paired with its channel's.
 */
@RunWith(RobolectricTestRunner::class)
class PushStatusResolverTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = context.getSystemService(NotificationManager::class.java)

    @Test
    fun aChannelNotYetCreatedIsUnknown() {
        val channel = NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT)
        assertEquals(NotificationChannelState.UNKNOWN, PushStatusResolver.resolveStatus(context, channel))
    }

    @Test
    fun appSwitchAndChannelImportanceArePaired() {
        val channel = NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_LOW)
        manager.createNotificationChannel(channel)
        assertEquals(NotificationChannelState.NOTIFICATION_ON_CHANNEL_ON, PushStatusResolver.resolveStatus(context, channel))

        shadowOf(manager).setNotificationsEnabled(false)
        assertEquals(NotificationChannelState.NOTIFICATION_OFF_CHANNEL_ON, PushStatusResolver.resolveStatus(context, channel))

        manager.getNotificationChannel("push").importance = NotificationManager.IMPORTANCE_NONE
        assertEquals(NotificationChannelState.NOTIFICATION_OFF_CHANNEL_OFF, PushStatusResolver.resolveStatus(context, channel))
    }
}
