package com.valvilio.shopping.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver
import app.notification.NotificationIconManager
import backend.BackendRule
import backend.idleUntil
import com.google.firebase.messaging.RemoteMessage
import com.valvilio.shopping.App
import com.valvilio.shopping.applaunch.PushLaunchActivity
import com.valvilio.shopping.applaunch.SplashActivity
import com.valvilio.shopping.category.CategoryJobService
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.notification.model.NotificationInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A push from PNP, handed by FCM to the manifest's messaging service (job 13.1), is posted as a
 * system notification (which Android 13 shows once the user grants the permission the app declares)
 * and marks the shopper notifications new; its tap (13.2) hands the push to Home, and with the app not
 * started, to the splash, which reads the push's category link and waits for the categories first.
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
        val link = "https://${UrlConfig.mallDomain}/category/100/"
        // Android 13 and later post it only with the permission Home asks for, which the app must declare
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in declared!!)
        val service = Robolectric.buildService(PushService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm").setCollapseKey("sale")
                .setData(mapOf("rid" to "r-1", "title" to "Sale", "message" to "Up to 50% off today", "link" to link))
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

            // the tap with the app not started goes through the splash, which waits for the categories the link needs
            SplashActivity.hasLaunched = false
            val cold = Robolectric.buildActivity(PushLaunchActivity::class.java, tap).create().get()
            val toSplash = shadowOf(cold).nextStartedActivity
            assertEquals(SplashActivity::class.java.name, toSplash.component?.className)
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
            val splash = Robolectric.buildActivity(SplashActivity::class.java, toSplash).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertTrue(splash.isCategorySearchLink)
            assertNull(shadowOf(splash).peekNextStartedActivity())
            val work = generateSequence { shadowOf(app).nextStartedService }
                .first { it.component?.className == CategoryJobService::class.java.name }
            // the category service's first answer, which a device hands to the splash's main thread (Robolectric's
            // ResultReceiver would call it back on the service's worker thread)
            work.getParcelableExtra("category_receiver", ResultReceiver::class.java)!!.send(0, Bundle())
            idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
            val coldHome = shadowOf(splash).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, coldHome.component?.className)
            assertEquals(link, coldHome.getParcelableExtra("notification_info", NotificationInfo::class.java)?.link)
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
