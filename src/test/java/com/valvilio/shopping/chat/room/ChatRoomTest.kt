package com.valvilio.shopping.chat.room

import backend.BackendRule
import com.google.firebase.firestore.FieldValue
import com.valvilio.shopping.chat.utils.AESUtil
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A member opens the chat with a shop from its product page (ShopTabCallback.openChatRoom) and
 * sends a question: the product card and the question are stored in the channel and shown in the
 * room, and the shop's answer written to the channel shows up too.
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
        activity.binding.fifthImageView.performClick()
        room.waitFor { shown().size >= 2 }

        val stored = room.channel.collection("messages").get().await().documents.associateBy { it.get("type") }
        assertEquals(setOf("PRODUCT", "TEXT"), stored.keys)
        assertEquals("Is this year's spring harvest?", AESUtil.decryptBase64(room.key, room.iv, stored["TEXT"]!!.get("text") as String))

        // the shop answers in the channel
        room.firestore.batch().set(room.channel.collection("messages").document(), mapOf("type" to "TEXT", "sender" to "SHOP",
            "text" to AESUtil.encryptBase64(room.key, room.iv, "Yes, picked in April."), "time" to FieldValue.serverTimestamp()))
            .commit().await()
        room.waitFor { shown().size >= 3 }

        assertEquals(setOf("High Mountain Oolong Tea 150g"), shown().mapNotNull { it.product?.name }.toSet())
        assertEquals(listOf("Yes, picked in April.", "Is this year's spring harvest?"), shown().filter { it.isTextType() }.map { it.text })
    }
}
