package com.valvilio.shopping.notification

import android.app.Notification
import android.app.NotificationManager
import app.notification.NotificationIconManager
import backend.BackendRule
import com.google.firebase.messaging.RemoteMessage
import com.valvilio.shopping.App
import com.valvilio.shopping.applaunch.PushLaunchActivity
import com.valvilio.shopping.applaunch.SplashActivity
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.notification.model.NotificationInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push from PNP, handed by FCM to the manifest's messaging service (job 13.1), is posted as a
 * system notification and marks the shopper notifications new; its tap (13.2) hands the push to Home.
 */
@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun aReceivedPushIsPostedAndItsTapOpensHomeWithThePush() {
        val app = App.get()
        // a device gives an app without its own icon the default one
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, app.getDrawable(android.R.drawable.sym_def_app_icon))
        val received = System.currentTimeMillis()
        val service = Robolectric.buildService(PushService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm").setCollapseKey("sale")
                .setData(mapOf("rid" to "r-1", "title" to "Sale", "message" to "Up to 50% off today"))
                .build()
        )

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Sale", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Up to 50% off today", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // the tap, while the app runs
        val tap = shadowOf(posted.contentIntent).savedIntent
        val launched = SplashActivity.hasLaunched
        SplashActivity.hasLaunched = true
        try {
            val pushLaunch = Robolectric.buildActivity(PushLaunchActivity::class.java, tap).create().get()
            val home = shadowOf(pushLaunch).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, home.component?.className)
            assertEquals("r-1", home.getParcelableExtra("notification_info", NotificationInfo::class.java)?.rid)
        } finally {
            SplashActivity.hasLaunched = launched
        }

        // the service records the push as the newest shopper notification (the home bell's dot)
        val deadline = System.currentTimeMillis() + 15_000
        fun newest() = runBlocking { NotificationIconManager.instance.dataStore.data.first().let { it.getShopperNewestNotificationTime(it.userId) } }
        while (newest() < received && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(newest() >= received)
    }
}
