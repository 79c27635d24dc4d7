/*
 * Reads and writes Firestore chat channel data for one chat role: it fetches a channel's last
 * auto-reply time, pages older messages backwards from a cursor kept on the room view model, and
 * sends messages. Every send goes through sendMessage, which writes the new message document and
 * updates the channel summary in one batch; sendProductMessage and sendTextMessage only build a
 * Message for it. Outgoing text is encrypted with the channel's entry in channelObservers, and
 * paged documents are turned into messages with that same pair, so both paths do nothing useful
 * until that entry exists. markChannelAsRead stamps the role's last-seen field.
 */
package app.chat2

import android.util.Log
import chat.ChatManager
import com.valvilio.shopping.chat.ChatRole
import chat.FirebaseManager
import com.valvilio.shopping.chat.MessageType
import com.valvilio.shopping.chat.SenderType
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Query
import com.valvilio.shopping.chat.Carousel
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.MessageTypeLabels
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.room.ChatRoomViewModel as ChatRoomVm
import com.valvilio.shopping.chat.toChatChannel
import com.valvilio.shopping.chat.toMessage
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.chat.util.AesCrypto
import kotlinx.coroutines.tasks.await
import java.util.Date

/**
 * The role picks which Firestore instance is used and which last-seen field key this side writes.
 */
class ChatRepository(private val role: ChatRole) {
    companion object {
        private val tag = ChatRepository::class.java.simpleName
    }

    /**
     * Any failure, including a missing network or a bad document, is logged and becomes null
     * instead of being thrown to the caller.
     */
    suspend fun getLastAutoReplyTime2(channelId: String): Date? {
        return try {
            val result = FirebaseManager.getFirestoreForRole(role)
                .collection("chatChannels")
                .document(channelId)
                .get()
                .await()
            if (result != null) {
                val lastAutoReplyTime = result.toChatChannel().lastAutoReplyTime
                Log.d(tag, "autoreply - getLastAutoReplyMessage: get $lastAutoReplyTime from channel info")
                lastAutoReplyTime
            } else {
                null
            }
        } catch (e: Exception) {
            Log.i(tag, "getLastAutoReplyMessage error $e")
            null
        }
    }

    suspend fun getNextPageMessages(
        viewModel: ChatRoomVm,
        channelId: String
    ): ArrayList<Message> {
        val messages = arrayListOf<Message>()
        try {
            // A null cursor means no page has been loaded yet, so an empty list is returned
            // without a query.
            val snapshot = viewModel.lastSnapshot ?: return messages
            // Newest first, starting just after the cursor and ten at a time, so each call reaches
            // further back in history.
            val querySnapshot = FirebaseManager.getFirestoreForRole(role)
                .collection("chatChannels")
                .document(channelId)
                .messageCollection()
                .orderBy("time", Query.Direction.DESCENDING)
                .startAfter(snapshot)
                .limit(10)
                .get()
                .await()

            // The cursor moves only when documents came back, so once the oldest message is
            // reached it stays on that message and later calls return empty pages.
            if (!querySnapshot.isEmpty) {
                viewModel.lastSnapshot =
                    querySnapshot.documents[querySnapshot.size() - 1]
            }

            val observers =
                ChatManager.getChatRoleState(role).channelObservers[channelId]
            if (observers != null) {
                // Documents that toMessage maps to null are dropped, so a page can hold fewer than
                // ten messages.
                for (doc in querySnapshot) {
                    doc.toMessage(observers.first, observers.second)?.let {
                        messages.add(it)
                    }
                }
            }
        } catch (e: Exception) {
            Log.i(tag, "getNextPageMessage error $e")
        }
        return messages
    }

    fun sendMessage(
        channelId: String,
        message: Message
    ) {

        val channelRef = FirebaseManager.getFirestoreForRole(role)
            .collection("chatChannels")
            .document(channelId)
        val msgDoc = FirebaseManager.getFirestoreForRole(role)
            .collection("chatChannels")
            .document(channelId)
            .messageCollection()
            .document()


        // The batch makes the message write and the channel summary update succeed or fail
        // together.
        val batch = FirebaseManager.getFirestoreForRole(role).batch()
        // Only non-null fields are put into the map, so missing parts of the message are absent
        // keys, not stored nulls.
        val data = mutableMapOf<String, Any>().apply {
            message.sender?.let {
                put("sender", it.value)
            }
            message.text?.let {
                put("text", it)
            }
            message.type?.let {
                put("type", it.value)
            }
            message.product?.let {
                put("product", it)
            }
            message.order?.let {
                put("order", it)
            }
            message.image?.let {
                put("image", it)
            }
            val carousel = message.carousel
            if (carousel != null) {
                try {
                    // Moshi turns the carousel contents into plain lists and maps that Firestore
                    // can store. If that throws, the trace is printed and the message is still
                    // sent, just without a carousel.
                    val jsonMapper = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        .adapter<List<Carousel.Content>>(
                            Types.newParameterizedType(
                                List::class.java,
                                Carousel.Content::class.java
                            )
                        )
                    put(
                        "carousel",
                        mapOf("contents" to jsonMapper.toJsonValue(carousel.contents))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Server time is used so message order does not depend on the device clock.
            put("time", FieldValue.serverTimestamp())
        }
        batch.set(msgDoc, data)
        val chatChannel = mutableMapOf<String, Any?>().apply {
            put("lastMsgTime", FieldValue.serverTimestamp())
            // Sending also counts as having seen the channel for this role.
            put(role.lastSeenKey, FieldValue.serverTimestamp())
            message.type?.let {
                put("lastMsgType", it.value)
            }
            message.sender?.let {
                put("lastMsgSender", it.value)
            }
            // for chat list
            if (role == ChatRole.SHOPPER) {
                // On the shopper side every send raises this flag, and markChannelAsRead clears it
                // on the merchant side.
                put("hasNewUserMsg", true)
                if (message.type == MessageType.SHOP_AUTO_REPLY) {
                    // Only a shop auto-reply sent on the shopper side refreshes the time that
                    // getLastAutoReplyTime2 reads back.
                    put("lastAutoReplyTime", FieldValue.serverTimestamp())
                }
            }
            // The preview is written only when a label is found for the type and text, so
            // otherwise the previous preview stays.
            val previewText = MessageTypeLabels.getTypeLabel(message.type, message.text)
            if (previewText != null) {
                put("lastMsgPreview", previewText)
            }
        }
        // Firestore update fails on a missing document, which makes the whole batch fail, message
        // included.
        batch.update(channelRef, chatChannel)
        // The send is not awaited; the outcome reaches the caller only through the two listeners.
        batch.commit()
            .addOnSuccessListener(
                SendMessageSuccessListener()::invoke
            )
            .addOnFailureListener(SendMessageFailureListener())
    }

    fun sendProductMessage(channelId: String, product: Product) {
        val message = Message(
            sender = role.senderType,
            type = MessageType.PRODUCT,
            product = product
        )
        sendMessage(channelId, message)
    }

    fun sendTextMessage(
        channelId: String,
        text: String,
        sender: SenderType,
        type: MessageType,
    ) {
        // With no observer entry for the channel the text cannot be encrypted, and the method
        // returns without sending anything.
        val observers = ChatManager.getChatRoleState(role).channelObservers[channelId]
        if (observers != null) {
            val encryptedText =
                AesCrypto.encrypt(observers.first, observers.second, text)
            val message = Message(
                sender = sender,
                text = encryptedText,
                type = type
            )
            sendMessage(channelId, message)
        }
    }

    /**
     * Uses the same last-seen key as sendMessage, so reading and sending both move the role's seen
     * marker.
     */
    fun markChannelAsRead(channelId: String) {
        val channelRef = FirebaseManager.getFirestoreForRole(role)
            .collection("chatChannels").document(channelId)
        val data = mutableMapOf<String, Any>().apply {
            put(role.lastSeenKey, FieldValue.serverTimestamp())
            if (role == ChatRole.MERCHANT) {
                put("hasNewUserMsg", false)
            }
        }
        channelRef.update(data)
            .addOnSuccessListener(MarkAsReadSuccessListener()::invoke)
            .addOnFailureListener(UpdateLastSeenFailureListener())
    }
}
