/*
 * Reads and writes one role's chat data in Firestore. It pages back through older messages, builds
 * messages of several kinds and marks a channel as seen. Every send ends in sendMessage, which
 * writes the new message document and updates the channel's summary fields in one batch. Text for
 * text, auto-reply and carousel messages is encrypted with the channel's salt and IV from the
 * role's ChannelDataHandler. When that handler holds no pair for the channel, these sends write
 * nothing. Paging reads and advances the view model's lastDocumentSnapshot.
 */
package com.valvilio.shopping.chat.service

import android.util.Log
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Query
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.Carousel
import com.valvilio.shopping.chat.ChannelDataHandler
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.FirebaseChatManager
import chat.FirebaseManager
import com.valvilio.shopping.chat.Image
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.MessageType
import com.valvilio.shopping.chat.Order
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.SenderType
import com.valvilio.shopping.chat.MessageTypeLabels
import com.valvilio.shopping.chat.toChatChannel
import com.valvilio.shopping.chat.toMessage
import com.valvilio.shopping.chat.toMessageMap
import com.valvilio.shopping.chat.room.ChatRoomViewModel
import com.valvilio.shopping.chat.utils.AESUtil
import kotlinx.coroutines.tasks.await
import java.util.Date

/**
 * The role picks the Firestore instance, the default sender type and the channel field used for
 * last-seen time in every call below.
 */
class MessageService(private val chatRole: ChatRole) {

    companion object {
        private val TAG = MessageService::class.java.simpleName
    }

    /**
     * Reads the channel document once and returns its lastAutoReplyTime. A read error is logged
     * and yields null, and so does a document that toChatChannel cannot convert.
     */
    suspend fun getLastAutoReplyMessage(channelId: String): Date? {
        return try {
            val documentSnapshot =
                FirebaseManager.getFirestoreForRole(chatRole).collection("chatChannels").document(channelId)
                    .get()
                    .await()
            documentSnapshot?.let {
                val lastAutoReplyTime = it.toChatChannel()?.lastAutoReplyTime
                Log.d(TAG, "autoreply - getLastAutoReplyMessage: get $lastAutoReplyTime from channel info")
                lastAutoReplyTime
            }
        } catch (e: Exception) {
            Log.e(TAG, "getLastAutoReplyMessage error $e")
            null
        }
    }

    suspend fun getNextPageMessage(viewModel: ChatRoomViewModel, channelId: String): List<Message> {
        val list = mutableListOf<Message>()
        return try {
            // With no stored cursor nothing is queried, so this only continues from a point that
            // has already been recorded.
            val lastDoc = viewModel.lastDocumentSnapshot ?: return list
            val snapshot =
                FirebaseManager.getFirestoreForRole(chatRole).collection("chatChannels").document(channelId)
                    .collection("messages")
                    .orderBy("time", Query.Direction.DESCENDING)
                    .startAfter(lastDoc)
                    .limit(10L)
                    .get()
                    .await()
            // Results are sorted newest first, so the last document is the oldest one on this page
            // and becomes the cursor for the next call. An empty page leaves the cursor as it was.
            if (!snapshot.isEmpty) {
                viewModel.lastDocumentSnapshot = snapshot.documents[snapshot.size() - 1]
            }
            val encryptData = getChannelDataHandler().getEncryptData()[channelId] ?: return list
            val (salt, iv) = encryptData
            for (doc in snapshot) {
                // Documents that toMessage turns into null are dropped, so a page can hold fewer
                // than the ten fetched.
                doc.toMessage(salt, iv)?.let { list.add(it) }
            }
            list
        } catch (e: Exception) {
            Log.e(TAG, "getNextPageMessage error $e")
            return list
        }
    }

    fun sendImageMessage(channelId: String, image: Image) {
        sendMessage(
            channelId,
            Message(
                sender = chatRole.senderType,
                type = MessageType.IMAGE,
                image = image
            )
        )
    }

    fun sendMessage(channelId: String, message: Message) {
        val channelDocRef = FirebaseManager.getFirestoreForRole(chatRole).collection("chatChannels").document(channelId)
        val messagesDocRef =
            FirebaseManager.getFirestoreForRole(chatRole).collection("chatChannels").document(channelId)
                .collection("messages")
                .document()
        val batch = FirebaseManager.getFirestoreForRole(chatRole).runBatch { batch ->
            batch.set(messagesDocRef, message.toMessageMap())
            // Server timestamps make the message time and the sender's last-seen time both come
            // from the Firestore clock rather than the device.
            val updates = mutableMapOf<String, Any?>(
                "lastMsgTime" to FieldValue.serverTimestamp(),
                chatRole.firestoreLastSeenTimeKey to FieldValue.serverTimestamp(),
            ).apply {
                message.type?.let { this["lastMsgType"] = it.type }
                message.sender?.let { this["lastMsgSender"] = it.sender }
                // Only shopper-side sends flag the channel with hasNewUserMsg, which the
                // merchant's updateLastSeenTime clears. An auto reply sent from this role also
                // stamps lastAutoReplyTime, which getLastAutoReplyMessage reads back.
                if (chatRole == ChatRole.SHOPPER) {
                    this["hasNewUserMsg"] = true
                    if (message.type == MessageType.SHOP_AUTO_REPLY) {
                        this["lastAutoReplyTime"] = FieldValue.serverTimestamp()
                    }
                }
            }
            // Preview text for the channel's last message, if any
            val preview = MessageTypeLabels.getTypeLabel(message.type, message.text)
            // When no label is produced, lastMsgPreview is left out of the update, so the stored
            // preview keeps its earlier value.
            preview?.let { updates["lastMsgPreview"] = it }

            // A batch update fails if the channel document does not exist, and that failure also
            // discards the message write.
            batch.update(channelDocRef, updates as Map<String, Any>)
        }
        batch.addOnSuccessListener {
            Log.i(TAG, "sendMessage completed")
        }.addOnFailureListener {
            Log.i(TAG, "sendMessage failed")
        }
    }

    fun sendOrderMessage(channelId: String, order: Order) {
        sendMessage(
            channelId,
            Message(sender = chatRole.senderType, type = MessageType.ORDER, order = order)
        )
    }

    /**
     * Sends a carousel message with multiple products.
     *
     * @param channelId The channel to send the message to
     * @param products Products to display
     */
    fun sendCarouselMessage(channelId: String, products: List<Product>) {
        // Without a salt and IV for the channel, the carousel is not sent at all.
        val encryptData = getChannelDataHandler().getEncryptData()[channelId] ?: return
        val (salt, iv) = encryptData

        // Encrypt the intro text of the carousel
        val introText = App.instance.context.getString(R.string.carousel_intro_text)
        val encryptedText = AESUtil.encryptBase64(salt, iv, introText)

        // Create carousel wrapper with products
        val carouselData = Carousel(
            contents = products.map { product ->
                Carousel.Content(
                    type = MessageType.PRODUCT.type,
                    product = product
                )
            }
        )

        // Each product becomes its own carousel entry tagged with the PRODUCT type, in the same
        // order as the list.
        sendMessage(
            channelId,
            Message(
                sender = chatRole.senderType,
                type = MessageType.CAROUSEL,
                text = encryptedText,
                carousel = carouselData
            )
        )
    }

    fun sendProductMessage(channelId: String, product: Product) {
        sendMessage(
            channelId,
            Message(sender = chatRole.senderType, type = MessageType.PRODUCT, product = product)
        )
    }

    fun sendAutoReplyMessage(channelId: String, text: String) {
        // The sender is always SHOP here, whichever role this service was built for.
        sendMessageOfType(channelId, text, SenderType.SHOP, MessageType.SHOP_AUTO_REPLY)
    }

    fun sendTextMessage(channelId: String, text: String) {
        sendMessageOfType(channelId, text, chatRole.senderType, MessageType.TEXT)
    }

    fun sendMessageOfType(channelId: String, text: String, sender: SenderType?, type: MessageType) {
        // The text is stored only in its encrypted Base64 form. A channel with no key pair sends
        // nothing.
        getChannelDataHandler().getEncryptData()[channelId]?.let { (salt, iv) ->
            sendMessage(
                channelId,
                Message(sender = sender, text = AESUtil.encryptBase64(salt, iv, text), type = type)
            )
        }
    }

    fun updateLastSeenTime(channelId: String) {
        val docRef = FirebaseManager.getFirestoreForRole(chatRole).collection("chatChannels").document(channelId)
        val updates = mutableMapOf<String, Any>(
            chatRole.firestoreLastSeenTimeKey to FieldValue.serverTimestamp()
        )

        // A merchant opening the channel clears the new-message flag that shopper sends set to
        // true.
        if (chatRole == ChatRole.MERCHANT) {
            updates["hasNewUserMsg"] = false
        }

        docRef.update(updates)
            .addOnSuccessListener {
                Log.i(TAG, "updateLastSeenTime completed")
            }
            .addOnFailureListener {
                Log.i(TAG, "updateLastSeenTime failed")
            }
    }

    private fun getChannelDataHandler(): ChannelDataHandler {
        // Each role gets its own handler, so encryption data is looked up per role as well as per
        // channel.
        return FirebaseChatManager.getChannelDataHandler(chatRole)
    }
}
