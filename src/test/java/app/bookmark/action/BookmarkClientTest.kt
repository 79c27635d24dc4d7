package app.bookmark.action

import backend.BackendRule
import com.google.gson.JsonParser
import com.valvilio.rakutenapi.model.bookmark.AddItemBookmarkRequest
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
class BookmarkClientTest {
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

    /** A bookmarked item is on the member's list and can be read back. */
    @Test
    fun addedBookmarkIsListed() = runBlocking {
        val client = BookmarkClient(backend.server.baseUrl)
        val token = signIn("bookmark-user")

        assertEquals("200", client.addItemBookmark(token, AddItemBookmarkRequest("1001", "30003", "rakuten")).getOrThrow().status)

        assertEquals(listOf("30003"), client.listItemBookmarks(token).getOrThrow().itemIds)
        assertEquals("30003", client.getItemBookmark(token, "30003", "rakuten").getOrThrow().itemBookmark?.itemId)
    }

    /** Without a session the calls fail rather than answer an empty list. */
    @Test
    fun callsWithoutSessionFail() = runBlocking {
        assertTrue(BookmarkClient(backend.server.baseUrl).listItemBookmarks("no-such-token").isFailure)
    }
}
