package com.valvilio.tech.mobile.analytics

import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class AnalyticsStartTest {
    private lateinit var server: HttpServer
    private val posts = LinkedBlockingQueue<String>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            if (exchange.requestMethod == "POST") posts.add(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun startSdk(): android.app.Application {
        // At process start Android creates the provider declared in the manifest.
        Robolectric.setupContentProvider(AnalyticsInitProvider::class.java, "com.valvilio.shopping.analyticsinitprovider")
        val manager = AnalyticsManager.getInstance()
        assertNotNull(manager)
        manager!!.setEndpoint("http://127.0.0.1:${server.address.port}/")
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        return context
    }

    private fun awaitPost(eventName: String): String? {
        var body: String? = null
        val end = System.currentTimeMillis() + 15_000
        while (body?.contains(eventName) != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            body = posts.poll(200, TimeUnit.MILLISECONDS) ?: body
        }
        return body
    }

    @Test
    fun theInitProviderStartsTheSdkAndATrackedEventReachesTheEndpoint() {
        startSdk()

        Event("_rem_custom_tap", mapOf("target" to "button")).track()

        val body = awaitPost("_rem_custom_tap")
        assertTrue(body, body!!.startsWith("cpkg_none=[{") && body.contains("\"cp\":{\"target\":\"button\"}"))
    }

    @Test
    fun anEventBroadcastTheLegacyWayIsTrackedToo() {
        val context = startSdk()

        val intent = android.content.Intent("jp.co.valvilio.sdtd.analytics.ExternalEvent")
            .putExtra("event-name", "_rem_legacy_tap")
            .putExtra("event-data", hashMapOf("target" to "old-button"))
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)

        val body = awaitPost("_rem_legacy_tap")
        assertTrue(body, body!!.contains("\"cp\":{\"target\":\"old-button\"}"))
    }

    @Test
    fun aScreensPageViewAndTapGoOutAsRatEvents() {
        startSdk()

        app.tracking.AnalyticsTracker2.trackPage(app.tracking.AnalyticsTracker2.Page.TOP, "app-top")
        val pageView = awaitPost("app-top")
        assertTrue(pageView, pageView!!.contains("\"etype\":\"pv\"") && pageView.contains("\"ssc\":\"top\""))

        app.tracking.AnalyticsTracker2.trackEvent("shop_top:share-button.tap")
        val tap = awaitPost("shop_top:share-button.tap")
        assertTrue(tap, tap!!.contains("\"etype\":\"click\"") && tap.contains("\"target_ele\":\"shop_top:share-button.tap\""))
    }

    @Test
    fun aLinkFromAnotherAppIsAVisitWithTheLinksOwnParameters() {
        startSdk()

        // the link another app opens, through the manifest's VIEW filter
        val link = "https://www.shop.example/event/summer/?ref=com.partner.app&ref_acc=1&ref_aid=2&campaign=summer"
        val view = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))
        Robolectric.buildActivity(com.valvilio.shopping.deeplinking.OutsideDeepLinkingActivity::class.java, view).setup()

        val body = awaitPost("\"ref\":\"com.partner.app\"")
        assertTrue(body, body!!.contains("\"campaign\":\"summer\""))
    }

    @Test
    fun aLaunchAfterAnUpdateIsAnUpdateAndNotAnInstall() {
        // installed before; the last launch ran version 0.9
        ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSharedPreferences("com.valvilio.esd.sdk.analytics.launchInformation", android.content.Context.MODE_PRIVATE)
            .edit().putLong("initialLaunchDate", 1_000L).putString("lastVersion", "0.9").commit()
        startSdk()

        val link = "https://www.shop.example/event/summer/"
        val view = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))
        Robolectric.buildActivity(com.valvilio.shopping.deeplinking.OutsideDeepLinkingActivity::class.java, view).setup()

        // everything the launch sent, until its update and launch events and a second after
        val sent = StringBuilder()
        var end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            posts.poll(200, TimeUnit.MILLISECONDS)?.let { sent.append(it) }
            if (end - System.currentTimeMillis() > 1_000 && sent.contains("_rem_update") && sent.contains("_rem_launch")) {
                end = System.currentTimeMillis() + 1_000
            }
        }
        assertTrue(sent.toString(), sent.contains("\"previous_version\":\"0.9\"") && sent.contains("_rem_launch"))
        assertFalse(sent.toString(), sent.contains("_rem_install"))
    }

    @Test
    fun aLocationUpdateFromTheFusedProviderIsTrackedAsALocEvent() {
        val context = startSdk()

        // What the fused location provider sends to the PendingIntent of startLocationUpdates.
        val location = android.location.Location("fused").apply { latitude = 25.03; longitude = 121.56; time = 1_000L }
        val intent = android.content.Intent(context, com.valvilio.tech.mobile.analytics.geo.receiver.LocationBroadcastReceiver::class.java)
            .setAction("com.valvilio.tech.mobile.analytics.geo.action.PROCESS_UPDATES")
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", com.google.android.gms.location.LocationResult.create(listOf(location)))
        com.valvilio.tech.mobile.analytics.geo.receiver.LocationBroadcastReceiver().onReceive(context, intent)

        val body = awaitPost("\"etype\":\"loc\"")
        assertTrue(body, body!!.contains("25.03") && body.contains("121.56"))
    }
}
