package com.valvilio.shopping.chat.observer

import android.os.Looper
import chat.FirebaseManager
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.valvilio.shopping.chat.ChatChannel
import com.valvilio.shopping.chat.ChatRole
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ChannelObserverServiceTest {
    private val firestore get() = FirebaseManager.getFirestoreForRole(ChatRole.SHOPPER)

    private class Recorder : ChatObserverCallback<ChatChannel> {
        val loaded = mutableListOf<List<String?>>()
        val modified = mutableListOf<String?>()
        override fun onListLoaded(data: List<ChatChannel>) { loaded += data.map { it.id } }
        override fun onModified(data: ChatChannel) { modified += data.id }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A shopper sees only the channels of their own user id; a shop message they have not seen
     * shows the red dot, and reading it (a later last-seen time) clears the dot.
     */
    @Test
    fun shopperSeesOwnChannelsAndRedDotFollowsLastSeenTime() = runBlocking {
        val channels = firestore.collection("chatChannels")
        firestore.batch()
            .set(channels.document("c1"), mapOf("userId" to "u1", "shopUrl" to "shop-a", "lastMsgSender" to "SHOP", "lastMsgTime" to FieldValue.serverTimestamp()))
            .set(channels.document("c2"), mapOf("userId" to "u2", "shopUrl" to "shop-b", "lastMsgSender" to "SHOP", "lastMsgTime" to FieldValue.serverTimestamp()))
            .commit().await()
        val recorder = Recorder()

        val service = ChannelObserverService("u1", recorder, ChatRole.SHOPPER)
        idle()

        assertEquals(listOf(listOf<String?>("c1")), recorder.loaded)
        assertEquals(true, service.showRedDot.value)

        channels.document("c1").update(mapOf("userLastSeenTime" to Timestamp(Date(System.currentTimeMillis() + 60_000)))).await()
        idle()

        assertEquals(listOf<String?>("c1"), recorder.modified)
        assertEquals(false, service.showRedDot.value)
        service.stopListening()
    }
}
