package com.valvilio.shopping.chat.room

import backend.BackendRule
import backend.tapShown
import com.valvilio.shopping.chat.utils.AESUtil
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * A member opens the chat with a shop from its product page (ShopTabCallback.openChatRoom) and
 * sends a question: the product card and the question are stored in the channel and shown in the
 * room, and the shop's answer written to the channel shows up too. In a channel of many messages
 * the room shows the newest, and older ones as the member scrolls up to the top of the list.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private val room = ChatRoomSession(backend)

    @After
    fun signOut() = room.close()

    @Test
    fun sentQuestionIsStoredAndShownWithTheShopsAnswer() = runBlocking<Unit> {
        val activity = room.open()
        // the room is open: its spinner stopped
        assertFalse(activity.swipeRefreshLayout!!.isRefreshing)
        fun shown() = activity.messageAdapter!!.dataList.map { it.first }

        activity.binding.inputEditText.setText("Is this year's spring harvest?")
        tapShown(activity.binding.fifthImageView)
        room.waitFor { shown().size >= 2 }

        val stored = room.channel.collection("messages").get().await().documents.associateBy { it.get("type") }
        assertEquals(setOf("PRODUCT", "TEXT"), stored.keys)
        assertEquals("Is this year's spring harvest?", AESUtil.decryptBase64(room.key, room.iv, stored["TEXT"]!!.get("text") as String))

        // the shop answers in the channel
        room.shopWrites("Yes, picked in April.")
        room.waitFor { shown().size >= 3 }

        assertEquals(setOf("High Mountain Oolong Tea 150g"), shown().mapNotNull { it.product?.name }.toSet())
        assertEquals(listOf("Yes, picked in April.", "Is this year's spring harvest?"), shown().filter { it.isTextType() }.map { it.text })
    }

    @Test
    fun roomShowsTheNewestMessagesAndTheOlderOnesAtTheTop() = runBlocking<Unit> {
        room.open()
        // the shop has written 25 messages, a minute apart, when the member comes back to the room
        val start = System.currentTimeMillis() - 60 * 60_000
        for (i in 1..25) room.shopWrites("shop %02d".format(i), Date(start + i * 60_000L))
        val activity = room.reopen()
        val list = activity.binding.recyclerView
        fun shown() = activity.messageAdapter!!.dataList.map { it.first.text }
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)?.itemView
        // the newest 20 first, the newest at the bottom of the list
        room.waitFor { row(0)?.showsText("shop 25") == true }
        assertTrue(row(0)!!.showsText("shop 25"))
        assertEquals((25 downTo 6).map { "shop %02d".format(it) }, shown().take(20))

        // the shop writes again while the room is open
        room.shopWrites("shop 26")
        room.waitFor { row(0)?.showsText("shop 26") == true }
        assertTrue(row(0)!!.showsText("shop 26"))

        // the member scrolls the list up to its top: the older messages come in
        room.waitFor { list.scrollBy(0, -list.height); !list.canScrollVertically(-1) && shown().size > 25 }
        assertEquals((26 downTo 1).map { "shop %02d".format(it) }, shown())
        assertTrue(row(25)!!.showsText("shop 01"))
    }
}
