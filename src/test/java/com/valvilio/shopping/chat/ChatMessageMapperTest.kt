package com.valvilio.shopping.chat

import app.chat.util.AesCrypto
import chat.FirebaseManager
import com.google.firebase.firestore.FieldValue
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatMessageMapperTest {
    private val key = "0123456789abcdef"
    private val iv = "fedcba9876543210"
    private val firestore get() = FirebaseManager.getFirestoreForRole(ChatRole.SHOPPER)

    /**
     * A channel's messages are read back in time order with their text decrypted; text that can't be
     * decrypted shows the fallback, and a message with no known sender is left out.
     */
    @Test
    fun messagesOfAChannelAreReadBackDecrypted() = runBlocking {
        val messages = firestore.collection("chatChannels").document("c1").collection("messages")
        firestore.batch()
            .set(messages.document("m1"), mapOf("type" to "TEXT", "sender" to "SHOP", "text" to AesCrypto.encrypt(key, iv, "hello"), "time" to FieldValue.serverTimestamp()))
            .set(messages.document("m2"), mapOf("type" to "TEXT", "sender" to "USER", "text" to "bm90IGEgY2lwaGVy", "time" to FieldValue.serverTimestamp()))
            .set(messages.document("m3"), mapOf("type" to "PRODUCT", "sender" to "SOMEONE", "time" to FieldValue.serverTimestamp()))
            .commit().await()

        val read = messages.orderBy("time").get().await().mapNotNull { it.toMessage(key, iv) }

        assertEquals(listOf("m1", "m2"), read.map { it.documentId })
        assertEquals(listOf(SenderType.SHOP, SenderType.USER), read.map { it.sender })
        assertEquals(listOf("hello", App.instance.getString(R.string.msg_can_not_be_decrypted)), read.map { it.text })
    }

    /** A channel whose last message has an unknown type or sender still maps, with DEFAULT for them. */
    @Test
    fun channelWithUnknownLastMessageTypeMapsToDefault() = runBlocking {
        val channel = firestore.collection("chatChannels").document("c2")
        firestore.batch()
            .set(channel, mapOf("userId" to "u1", "shopUrl" to "shop-a", "blockByShop" to true, "lastMsgType" to "STICKER", "lastMsgTime" to FieldValue.serverTimestamp()))
            .commit().await()

        val read = channel.get().await().toChatChannel()

        assertEquals(listOf("c2", "u1", "shop-a"), listOf(read.id, read.userId, read.shopUrl))
        assertEquals(true, read.blockByShop)
        assertEquals(MessageType.DEFAULT, read.lastMsgType)
        assertEquals(SenderType.DEFAULT, read.lastMsgSender)
        assertEquals(true, read.lastMsgTime != null)
    }

    /** A product message written with toMessageMap reads back as the same product from the same sender. */
    @Test
    fun sentProductMessageReadsBack() = runBlocking {
        val product = Product("Tea", "$120", "shop-a", "sku-1", "https://img/1.jpg", "i1", false)
        val messages = firestore.collection("chatChannels").document("c3").collection("messages")
        firestore.batch()
            .set(messages.document("m1"), Message(sender = SenderType.USER, text = "", type = MessageType.PRODUCT, product = product).toMessageMap())
            .commit().await()

        val read = messages.get().await().mapNotNull { it.toMessage(key, iv) }

        assertEquals(listOf(product), read.map { it.product })
        assertEquals(listOf(SenderType.USER), read.map { it.sender })
    }
}
