package app.browsinghistory

import backend.BackendRule
import com.google.gson.JsonParser
import com.valvilio.rakutenapi.model.browsinghistory.Item
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BrowsingHistoryClientTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    /** An access token of the stand-in for [user], as the sign-in hands one out. */
    private fun signIn(user: String): String {
        val connection = URL(backend.server.baseUrl + "twichibaapp/access_token").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", user)
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["access_token"].asString
    }

    /** Viewed items come back newest first, and a deleted one leaves the history. */
    @Test
    fun viewedItemsAreFoundNewestFirstAndDeleted() = runBlocking {
        val client = BrowsingHistoryClient(backend.server.baseUrl)
        val token = signIn("history-user")

        client.addItem(this, token, "rakuten", "1001", "30001").getOrThrow()
        client.addItem(this, token, "rakuten", "1001", "30002").getOrThrow()
        assertEquals(listOf("30002", "30001"), client.findItems(this, token).getOrThrow().items!!.map { it.itemId })

        client.deleteItems(this, token, listOf(Item("rakuten", "1001", "30002"))).getOrThrow()
        assertEquals(listOf("30001"), client.findItems(this, token).getOrThrow().items!!.map { it.itemId })
    }

    /** A token the server does not know, and an empty delete, are failures, not empty histories. */
    @Test
    fun unknownTokenAndEmptyDeleteFail() = runBlocking {
        val client = BrowsingHistoryClient(backend.server.baseUrl)

        assertTrue(client.findItems(this, "no-such-token").isFailure)
        assertTrue(client.deleteItems(this, signIn("history-user-2"), emptyList()).isFailure)
    }
}
