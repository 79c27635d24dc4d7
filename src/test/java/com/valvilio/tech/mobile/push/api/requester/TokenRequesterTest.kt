package com.valvilio.tech.mobile.push.api.requester

import com.sun.net.httpserver.HttpServer
import com.valvilio.tech.mobile.push.model.MemberType
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The push SDK's access-token request (device registration's first step) against a local server.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRequesterTest {

    private lateinit var server: HttpServer
    private val requests = mutableListOf<Triple<String, String?, String>>()
    private var reply = """{"access_token":"tok-1"}"""

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            requests += Triple(exchange.requestURI.path, exchange.requestHeaders.getFirst("Authorization"), body)
            val bytes = reply.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun requester(memberType: MemberType) = TokenRequester.Builder()
        .withOkHttpClient(OkHttpClient())
        .withDomain("http://127.0.0.1:${server.address.port}/")
        .withExchangeToken("Basic YTpi")
        .withMemberType(memberType)
        .build()

    @Test
    fun nonMemberAsksTheClientCredentialsEndpoint() {
        assertEquals("tok-1", requester(MemberType.NON_MEMBER).getAccessToken())
        assertEquals(
            Triple("/pnp/non-member/register-android/oauth2/token", "Basic YTpi", "grant_type=client_credentials"),
            requests.single()
        )
    }

    @Test
    fun memberPostsAnEmptyFormToTheMemberEndpoint() {
        requester(MemberType.MEMBER).getAccessToken()
        assertEquals(Triple("/pnp/member/register-android/access_token", "Basic YTpi", ""), requests.single())
    }

    @Test
    fun serverErrorsAreThrownBeforeTheTokenIsRead() {
        reply = """{"error":"invalid_client","error_description":"access token failed"}"""
        try {
            requester(MemberType.NON_MEMBER).getAccessToken()
            fail()
        } catch (e: Exception) {
            assertEquals("access token failed", e.message)
            assertTrue(e.toString().endsWith("Code: invalid_client"))
        }
    }
}
