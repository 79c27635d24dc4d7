package com.valvilio.tech.mobile.push

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Receiving a push (job 13.1) in the SDK's messaging service: uninstall-tracking pushes and
 * repeats of a collapse key are dropped before the app's hook sees them.
 */
@RunWith(RobolectricTestRunner::class)
class PnpChannelMessagingServiceTest {

    class RecordingService : PnpChannelMessagingService() {
        val shown = mutableListOf<Map<String, String>>()
        override fun onNotificationCreated(message: RemoteMessage, channelId: String?, pendingIntent: PendingIntent) {
            shown += message.data
        }
    }

    private fun message(collapseKey: String, vararg data: Pair<String, String>) =
        RemoteMessage.Builder("sender@fcm").setCollapseKey(collapseKey).setData(mapOf(*data)).build()

    @Test
    fun dropsUninstallTrackingAndRepeatedCollapseKeys() {
        // The tap opens the app's launcher activity, which the splash part brings; a stand-in here.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launcher = ComponentName(context, "com.valvilio.shopping.Launcher")
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val service = Robolectric.buildService(RecordingService::class.java).create().get()

        service.onMessageReceived(message("k1", "_pnp_reserved" to """{"_uninstall_tracking_push":1}"""))
        service.onMessageReceived(message("k2", "rid" to "1", "message" to "hello"))
        service.onMessageReceived(message("k2", "rid" to "1", "message" to "hello"))

        assertEquals(listOf(mapOf("rid" to "1", "message" to "hello")), service.shown)
    }
}
