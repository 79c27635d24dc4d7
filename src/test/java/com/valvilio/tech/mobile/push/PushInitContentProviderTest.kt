package com.valvilio.tech.mobile.push

import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.valvilio.tech.mobile.push.model.HistoryData
import com.valvilio.tech.mobile.push.model.PushAPIParameters
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The push SDK starts from the manifest's provider with the manifest's PNP credentials, and its
 * guest token request (the first step of registering the device, 13.6) goes to this machine.
 */
@RunWith(RobolectricTestRunner::class)
class PushInitContentProviderTest {

    private lateinit var server: HttpServer
    private val requests = mutableListOf<Pair<String, String?>>()
    private var tokens = 0

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val authorization = exchange.requestHeaders.getFirst("Authorization")
            requests += exchange.requestURI.path to authorization
            // each token asked for is a new one; the push server takes every token but the first
            val bytes = when {
                exchange.requestURI.path.endsWith("/oauth2/token") -> """{"access_token":"tok-${++tokens}"}"""
                authorization == "Bearer tok-1" -> """{"error":"invalid_token","error_description":"access token expired"}"""
                else -> """{"historyData":[]}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    /** Starts the SDK as the process start does and fetches a guest token with the manifest's credentials. */
    private fun guestToken(): String {
        // At process start Android creates the provider declared in the manifest.
        Robolectric.setupContentProvider(PushInitContentProvider::class.java, "com.valvilio.shopping.pushinitprovider")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val clientId = PushUtil.getMetaDataString(context, "com.valvilio.tech.mobile.push.PnpClientId")
        val clientSecret = PushUtil.getMetaDataString(context, "com.valvilio.tech.mobile.push.PnpClientSecret")
        val pushManager = PushManager.getInstance()
        pushManager.setApiType(PushManager.PushManagerAPIType.PushManagerAPITypeAPIC)
        pushManager.updateCredentials(clientSecret!!, "http://127.0.0.1:${server.address.port}/")
        return pushManager.registerPush(PushAPIParameters(null, clientId, clientSecret)).get(10, TimeUnit.SECONDS)
    }

    @Test
    fun theProviderStartsTheSdkAndAGuestTokenIsFetchedWithTheManifestCredentials() {
        val token = guestToken()

        assertEquals("Bearer tok-1", token)
        val basic = Base64.encodeToString("local-client:local-secret".toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        assertEquals("/pnp/non-member/register-android/oauth2/token" to "Basic $basic", requests.single())
    }

    @Test
    fun aCallTheServerRefusesForAnExpiredTokenIsMadeAgainWithANewToken() {
        val token = guestToken()

        var history: List<HistoryData>? = null
        var error: Exception? = null
        PushManager.getInstance().getPushedHistory(token, 300, null, null, null, null, { history = it }) { error = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (history == null && error == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(emptyList<HistoryData>(), history)
        assertEquals("Bearer tok-2", requests.last().second)
    }
}
