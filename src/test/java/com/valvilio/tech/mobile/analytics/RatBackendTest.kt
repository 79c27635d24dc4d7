package com.valvilio.tech.mobile.analytics

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class RatBackendTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: HttpServer
    private val bodies = LinkedBlockingQueue<String>()
    private val statuses = LinkedBlockingQueue<Int>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            bodies.add(exchange.requestMethod + " " + exchange.requestHeaders.getFirst("Content-Type") + " " +
                exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            exchange.sendResponseHeaders(statuses.poll() ?: 200, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Starts a backend on a connected network and hands it the payloads before its first run, a
     * second later. As in the program, the cookie fetcher of the endpoint is made first and installs
     * the cookie handler.
     */
    private fun deliver(vararg payloads: String): ClosableQueue<String> {
        val url = "http://127.0.0.1:${server.address.port}/"
        RpCookieFetcher.create(context, url)
        val queue = SqlEventDatabase.create(context, "analytics_test")
        val backend = RatBackend.create(
            queue, Executors.newSingleThreadExecutor(), RatHttpClient.create(url, false, -1),
            RealSchedulingStrategy.DEFAULT, context
        )
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        payloads.forEach { backend.deliver(it) }
        return queue
    }

    private fun awaitEmpty(queue: ClosableQueue<String>) {
        val end = System.currentTimeMillis() + 10_000
        while (queue.size() > 0 && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(0, queue.size())
    }

    @Test
    fun trackedPayloadsArePostedInOneBatchAndDropped() {
        val queue = deliver("{\"etype\":\"a\"}", "{\"etype\":\"b\"}")

        val body = bodies.poll(10, TimeUnit.SECONDS)
        assertEquals("POST text/plain; charset=UTF-8 cpkg_none=[{\"etype\":\"a\"}, {\"etype\":\"b\"}]", body)
        awaitEmpty(queue)
    }

    @Test
    fun aRefusedBatchIsKeptAndSentAgain() {
        statuses.add(500)
        val queue = deliver("{\"etype\":\"c\"}")

        val first = bodies.poll(10, TimeUnit.SECONDS)
        assertNotNull(first)
        assertEquals(first, bodies.poll(10, TimeUnit.SECONDS))
        awaitEmpty(queue)
    }
}
