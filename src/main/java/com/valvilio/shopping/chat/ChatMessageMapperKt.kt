package com.valvilio.shopping.chat

import android.util.Log
import app.chat.util.AesCrypto
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.valvilio.shopping.chat.MessageType
import com.valvilio.shopping.chat.SenderType
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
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
    App.instance.getString(R.string.msg_can_not_be_decrypted)
}

/**
 * Returns null when the snapshot has no data or the field is absent; the cast is unchecked,
 * so a wrong T only fails later where the value is used.
 */
fun <T> DocumentSnapshot.getFieldValue(fieldName: String): T? {
    @Suppress("UNCHECKED_CAST")
    return get(fieldName) as T?
}

fun DocumentSnapshot.toChatChannel(): ChatChannel {
    val userId = getFieldValue<String>("userId")
    val shopUrl = getFieldValue<String>("shopUrl")
    val blockByUser = getFieldValue<Boolean>("blockByUser")
    val blockByShop = getFieldValue<Boolean>("blockByShop")
    val lastMsgTime = getFieldValue<Timestamp>("lastMsgTime")?.toDate()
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
    val userLastSeenTime = getFieldValue<Timestamp>("userLastSeenTime")?.toDate()
    val shopLastSeenTime = getFieldValue<Timestamp>("shopLastSeenTime")?.toDate()
    val userNicknameForMms = getFieldValue<String>("userNicknameForMms")
    val lastAutoReplyTime = getFieldValue<Timestamp>("lastAutoReplyTime")?.toDate()
    return ChatChannel(
        id,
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
fun QueryDocumentSnapshot.toMessage(key: String, iv: String): Message? {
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
            val imageData = getFieldValue<HashMap<String, Any>>("image")
            image = if (imageData != null) {
                try {
                    // The casts use `as String?`, so a missing key becomes null; only a non-string
                    // value would throw, and that is a ClassCastException, which this catch does
                    // not handle.
                    Image(
                        imageData["url"] as String?,
                        imageData["thumbnailUrl"] as String?,
                        imageData["storagePath"] as String?
                    )
                } catch (e: NullPointerException) {
                    null
                }
            } else {
                null
            }
        }

        MessageType.ORDER -> {
            val orderData = getFieldValue<HashMap<String, Any>>("order")
            // Order is just a HashMap.
            val indicationOrderNumber =
                orderData?.get("indicationOrderNumber") as String?
            order = Order(indicationOrderNumber)
        }

        MessageType.PRODUCT -> {
            val productData = getFieldValue<HashMap<String, Any>>("product")
            product =
                if (productData != null) {
                    try {
                        // The first four fields use a non-null cast: a missing key throws
                        // NullPointerException and is caught below, while optional fields use
                        // `as?` and become null.
                        Product(
                            productData["name"] as String,
                            productData["price"] as String,
                            productData["shopUrl"] as String,
                            productData["baseSku"] as String,
                            productData["imageUrl"] as? String,
                            productData["itemId"] as? String,
                            productData["adultFlag"] as? Boolean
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
                        val type = Types.newParameterizedType(
                            List::class.java,
                            Carousel.Content::class.java
                        )
                        Moshi.Builder()
                            .add(KotlinJsonAdapterFactory())
                            .build().adapter<List<Carousel.Content>>(type).fromJson(content) ?: emptyList()
                    } else {
                        emptyList()
                    }
                    Carousel(items)
                } catch (e: Exception) {
                    // Log the message id to the crash report, then record the exception.
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.log("message id: ${id}")
                    crashlytics.recordException(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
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
            id,
            messageSenderEnum,
            text,
            getFieldValue<Timestamp>("time")?.toDate()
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

/**
 * The Firestore fields of a message to send, the inverse of toMessage: type and sender by name,
 * the text as given (callers encrypt it), the server's time, and the payload of the message's
 * type. A carousel's contents are stored as one JSON string.
 */
fun Message.toMessageMap(): Map<String, Any?> {
    val map = mutableMapOf<String, Any?>(
        "type" to type?.type,
        "sender" to sender?.sender,
        "text" to text,
        "time" to FieldValue.serverTimestamp()
    )
    image?.let { map["image"] = mapOf("url" to it.url, "thumbnailUrl" to it.thumbnailUrl, "storagePath" to it.storagePath) }
    order?.let { map["order"] = mapOf("indicationOrderNumber" to it.indicationOrderNumber) }
    product?.let {
        map["product"] = mapOf(
            "name" to it.name, "price" to it.price, "shopUrl" to it.shopUrl, "baseSku" to it.baseSku,
            "imageUrl" to it.imageUrl, "itemId" to it.itemId, "adultFlag" to it.adultFlag
        )
    }
    carousel?.let {
        val listType = Types.newParameterizedType(List::class.java, Carousel.Content::class.java)
        val contents = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter<List<Carousel.Content>>(listType).toJson(it.getContents())
        map["carousel"] = mapOf("contents" to contents)
    }
    return map
}
