package jp.co.valvilio.api.globalmall.io.ranking

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.ServerError
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.Config
import jp.co.valvilio.api.ichiba.io.IchibaTokenRequest
import jp.co.valvilio.api.ichiba.util.IchibaException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RankingRequestTest {

    private fun response(body: String, headers: Map<String, String> = emptyMap()) =
        NetworkResponse(200, body.toByteArray(), headers, false)

    @Test
    fun rankingRequestIsBuiltOnTheRaeDomainAndParsesTheRanking() {
        val request = RankingRequest.Builder("item", "100", "tw", "daily").setHits(5).build(null, null)

        assertEquals(Config.getRAEDomain() + "/engine/api/GlobalShopping/ItemRanking/20151020", request.url)
        assertEquals("tw", request.params!!["mallId"])
        assertEquals("5", request.params!!["hits"])

        val parsed = request.parseNetworkResponse(response(
            """{"status":"200","response":{"num_found":1,"docs":[{"item_id":"i1","shop_id":"s1","rank":1}]}}"""))
        val doc = parsed.result!!.response.docs[0]
        assertEquals("i1", doc.itemId)
        assertEquals(1, doc.rank)
    }

    @Test
    fun domainCachingAndErrorRules() {
        val request = RankingRequest.Builder("item", "100", "tw", "daily").build(null, null)
        request.withDomain("https://eu.api.global.example")
        assertEquals("https://eu.api.global.example/engine/api/GlobalShopping/ItemRanking/20151020", request.url)

        // Malformed bodies become a ParseError, not a crash.
        assertTrue(request.parseNetworkResponse(response("{not json")).error is ParseError)

        // Without cache headers the manual TTLs apply; NEVER caches nothing.
        request.ttlSeconds = 300
        request.softTtlSeconds = 60
        val before = System.currentTimeMillis()
        val entry = request.parseNetworkResponse(response("{}")).cacheEntry!!
        assertTrue(entry.ttl >= before + 300_000 && entry.softTtl >= before + 60_000 && entry.softTtl < entry.ttl)
        request.setCachingStrategy(BaseRequest.CachingStrategy.NEVER)
        assertNull(request.parseNetworkResponse(response("{}")).cacheEntry)

        // OAuth errors of the token endpoint map to typed errors.
        val token = IchibaTokenRequest.Builder().buildRequest(null, null)
        fun oauthError(code: String) = ServerError(NetworkResponse(400,
            """{"error":"$code","error_description":"d"}""".toByteArray(), emptyMap(), false))
        assertTrue(token.parseNetworkError(oauthError("invalid_grant")) is AuthFailureError)
        assertTrue(token.parseNetworkError(oauthError("invalid_client")) is IchibaException)
    }
}
