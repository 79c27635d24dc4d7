package app.chat

import app.chat.util.AesCrypto
import app.network.BaseApiClient
import backend.BackendRule
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatApiTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    /** The chat calls are authorised with the server time, decrypted as ChatService decrypts it. */
    @Test
    fun serverTimeIsTheServerClockAndDecryptsToIt() = runBlocking {
        val api = object : BaseApiClient(backend.server.baseUrl) {
            override fun createApi(): Moshi = Moshi.Builder().build()
        }.getClient().create(ChatApi::class.java)
        val before = System.currentTimeMillis()

        val response = api.getServerTime()

        assertTrue(response.timestamp!! >= before)
        assertEquals(response.timestamp.toString(), AesCrypto.decrypt("YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY", response.data!!).trim())
    }
}
