package com.valvilio.tech.mobile.analytics

import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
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

    @Test
    fun theInitProviderStartsTheSdkAndATrackedEventReachesTheEndpoint() {
        // At process start Android creates the provider declared in the manifest.
        Robolectric.setupContentProvider(AnalyticsInitProvider::class.java, "com.valvilio.shopping.analyticsinitprovider")
        val manager = AnalyticsManager.getInstance()
        assertNotNull(manager)
        manager!!.setEndpoint("http://127.0.0.1:${server.address.port}/")
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }

        Event("_rem_custom_tap", mapOf("target" to "button")).track()

        var body: String? = null
        val end = System.currentTimeMillis() + 15_000
        while (body?.contains("_rem_custom_tap") != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            body = posts.poll(200, TimeUnit.MILLISECONDS) ?: body
        }
        assertTrue(body, body!!.startsWith("cpkg_none=[{") && body.contains("\"cp\":{\"target\":\"button\"}"))
    }
}
