package com.valvilio.shopping.chat

import Dc.E_2
import Dc.I_2
import L6.n_2
import a7.g_2
import android.util.Log
import chat.MessageType
import chat.SenderType
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import e7.y_2
import security.AesCrypto
import w7.G_2
import w7.h_2
import w7.k_2
import w7.z_2
import kotlin.collections.emptyList
import java.util.Date
import java.util.HashMap

/**
 * Decryption never throws to the caller; any failure yields the localized "can't be decrypted"
 * string, so callers always get non-null text for non-null input.
 */
fun String.decryptMessage(key: String, iv: String) = try {
    AesCrypto.decrypt(key, iv, this)
} catch (e: Exception) {
    Log.i("getDecryptedMessage", "msg can't be decrypt")
    App.instance!!.getString(R.string.msg_can_not_be_decrypted)
}

/**
 * Returns null when the snapshot has no data store or the field is absent; the cast is unchecked,
 * so a wrong T only fails later where the value is used.
 */
fun <T> h_2.getFieldValue(fieldName: String): T? {
    val key = k_2.a(fieldName).a
    val store = this.c
    val value = if (store != null) store.g(key) else null
    val result = if (store != null && value != null) G_2(this.a).a(value) else null
    @Suppress("UNCHECKED_CAST")
    return result as T?
}

fun h_2.toChatChannel(): ChatChannel {
    val userId = getFieldValue<String>("userId")
    val shopUrl = getFieldValue<String>("shopUrl")
    val blockByUser = getFieldValue<Boolean>("blockByUser")
    val blockByShop = getFieldValue<Boolean>("blockByShop")
    val lastMsgTime = getFieldValue<n_2>("lastMsgTime")?.a()
    // A missing or unknown type name falls back to DEFAULT instead of throwing, so one malformed
    // channel never breaks mapping of the list.
    val lastMsgType = getFieldValue<String>("lastMsgType") ?: "DEFAULT"
    val lastMsgTypeEnum = try {
        MessageType.valueOf(lastMsgType)
    } catch (e: IllegalArgumentException) {
        MessageType.DEFAULT
    }
    val lastMessagePreview = getFieldValue<String>("lastMsgPreview")
    // Same fallback as the type: an absent or unrecognized sender becomes SenderType.DEFAULT.
    val lastMsgSender = getFieldValue<String>("lastMsgSender") ?: "DEFAULT"
    val lastMessageSender = try {
        SenderType.valueOf(lastMsgSender)
    } catch (e: IllegalArgumentException) {
        SenderType.DEFAULT
    }
    val userLastSeenTime = getFieldValue<n_2>("userLastSeenTime")?.a()
    val shopLastSeenTime = getFieldValue<n_2>("shopLastSeenTime")?.a()
    val userNicknameForMms = getFieldValue<String>("userNicknameForMms")
    val lastAutoReplyTime = getFieldValue<n_2>("lastAutoReplyTime")?.a()
    return ChatChannel(
        this.b.a.f(),
        userId,
        shopUrl,
        blockByUser,
        blockByShop,
        lastMsgTime,
        lastMessagePreview,
        lastMsgTypeEnum,
        lastMessageSender,
        userLastSeenTime,
        shopLastSeenTime,
        userNicknameForMms,
        lastAutoReplyTime
    )
}

/**
 * Maps a message snapshot to a [Message] object.
 * The function extracts the message type and depending on the type, it extracts different message
 * data fields, including text, image, product, order and carousel details.
 * It also extracts the sender type and time from the snapshot.
 * The key and IV are used to decrypt the message text, if the message type is TEXT or SHOP_AUTO_REPLY.
 *
 * @param key key used to decrypt the message text.
 * @param iv iv used to decrypt the message text.
 * @return a [Message] object if the message is successfully mapped and considered valid, null otherwise.
 */
fun z_2.toMessage(key: String, iv: String): Message? {
    // Unknown or missing type names map to DEFAULT, which extracts no payload and leaves only the
    // sender and text checks below.
    val messageType = getFieldValue<String>("type") ?: "DEFAULT"
    val messageTypeEnum = try {
        MessageType.valueOf(messageType)
    } catch (e: IllegalArgumentException) {
        MessageType.DEFAULT
    }
    var text = ""
    var image: Image? = null
    var product: Product? = null
    var order: Order? = null
    var carousel: Carousel? = null
    when (messageTypeEnum) {
        MessageType.TEXT,
        MessageType.SHOP_AUTO_REPLY -> {
            val rawText = getFieldValue<String>("text")
            // A missing text field gives "", which later makes a TEXT or SHOP_AUTO_REPLY message
            // invalid; a failed decryption gives the fallback string, so that message is still
            // kept.
            text = rawText?.decryptMessage(key, iv) ?: ""
        }

        MessageType.IMAGE -> {
            val image1 = getFieldValue<HashMap<String, Any>>("image")
            image = if (image1 != null) {
                try {
                    // The casts use `as String?`, so a missing key becomes null; only a non-string
                    // value would throw, and that is a ClassCastException, which this catch does
                    // not handle.
                    Image(
                        image1["url"] as String?,
                        image1["thumbnailUrl"] as String?,
                        image1["storagePath"] as String?
                    )
                } catch (e: NullPointerException) {
                    null
                }
            } else {
                null
            }
        }

        MessageType.ORDER_AND_SHIPMENT -> {
            val order1 = getFieldValue<HashMap<String, Any>>("order")
            // Order is just a HashMap.
            val indicationOrderNumber =
                order1?.get("indicationOrderNumber") as String?
            order = Order(indicationOrderNumber)
        }

        MessageType.PRODUCT -> {
            val product1 = getFieldValue<HashMap<String, Any>>("product")
            product =
                if (product1 != null) {
                    try {
                        // The first four fields use a non-null cast: a missing key throws
                        // NullPointerException and is caught below, while optional fields use
                        // `as?` and become null.
                        Product(
                            product1["name"] as String,
                            product1["price"] as String,
                            product1["shopUrl"] as String,
                            product1["baseSku"] as String,
                            product1["imageUrl"] as? String,
                            product1["itemId"] as? String,
                            product1["adultFlag"] as? Boolean
                        )
                    } catch (e: NullPointerException) {
                        // A missing required field leaves the product null.
                        null
                    }
                } else {
                    null
                }
        }

        MessageType.CAROUSEL -> {
            val carouselDb = getFieldValue<HashMap<String, Any>>("carousel")
            carousel = if (carouselDb != null) {
                try {
                    val content = carouselDb["contents"] as String?
                    val items = if (!content.isNullOrBlank()) {
                        val type = I_2.d(
                            List::class.java,
                            Carousel.Content::class.java
                        )
                        E_2(
                            E_2.a_2()
                                .a(Fc.b_2())
                        ).b<List<Carousel.Content>>(type, Ec.b_2.a, null).b(content) ?: emptyList()
                    } else {
                        emptyList()
                    }
                    Carousel(items)
                } catch (e: Exception) {
                    // Log the message id to the crash report, then record the exception.
                    val crashlytics = g_2.a()
                    val core = crashlytics.a
                    val timestamp = System.currentTimeMillis() - core.d
                    core.o.a.a(y_2(core, timestamp, "message id: ${this.b.a.f()}"))
                    crashlytics.b(e)
                    g_2.a().b(e)
                    null
                }
            } else {
                null
            }
        }

        MessageType.DEFAULT -> {
        }
    }

    val messageSender = getFieldValue<String>("sender") ?: "DEFAULT"
    val messageSenderEnum = try {
        SenderType.valueOf(messageSender)
    } catch (e: IllegalArgumentException) {
        SenderType.DEFAULT
    }
    var message: Message? = null
    // A message needs a known sender; text-like types also need non-empty text, while other types
    // pass even if their payload is null.
    if (messageSenderEnum != SenderType.DEFAULT &&
        (
                messageTypeEnum != MessageType.TEXT && messageTypeEnum != MessageType.SHOP_AUTO_REPLY ||
                        text.isNotEmpty()
                )
    ) {
        message = Message(
            this.b.a.f(),
            messageSenderEnum,
            text,
            getFieldValue<n_2>("time")?.a()
                ?: Date(),
            messageTypeEnum,
            product,
            order,
            image,
            carousel
        )
    }
    return message
}
