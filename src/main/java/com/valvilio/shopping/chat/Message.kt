/*
 * Holds one chat message in a form that Firestore can map, with the server filling in the time
 * field, and that Android can parcel to pass between components. writeToParcel writes the fields
 * in a fixed order, and MessageCreator reads them back in that same order. Product, Order, Image
 * and Carousel are written inline into the same parcel and read back through their own CREATOR.
 * The enums travel as their names and are rebuilt with valueOf.
 */
package com.valvilio.shopping.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.ServerTimestamp
import com.valvilio.shopping.chat.MessageType
import com.valvilio.shopping.chat.SenderType
import java.util.Date

/**
 * Message object
 * [documentId] Message's document id
 * [sender] Sender's type
 * [text] Text message
 * [time] Creation time
 * [type] Type of Message
 * [product] Product on Message
 * [order] Order from Message
 * [image] Image from Message
 * [carousel] Carousel from Message
 * [isSent] Flag to indicate if the message has been sent
 * [isRead] Flag to indicate if the message has been read
 */
@Keep
data class Message(
        @Keep val documentId: String? = null,
        @Keep val sender: SenderType? = null,
        @Keep var text: String? = "",
        @field:ServerTimestamp @Keep val time: Date? = null,
        @Keep val type: MessageType? = null,
        @Keep val product: Product? = null,
        @Keep val order: Order? = null,
        @Keep val image: Image? = null,
        @Keep val carousel: Carousel? = null,
        @Keep var isSent: Boolean = true,
        @Keep var isRead: Boolean = false
) : Parcelable {

    /**
     * Returns false when type is null or is any type other than these two.
     */
    fun isTextType(): Boolean {
        return type == MessageType.TEXT || type == MessageType.SHOP_AUTO_REPLY
    }

    class MessageCreator : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            // Every read must match writeToParcel step for step, because moving one read shifts
            // all the reads after it. A 0 marker means the value is absent and nothing else is
            // read for it. For example, with no sender the parcel holds 0 and then goes straight
            // to text.
            return Message(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else SenderType.valueOf(parcel.readString()),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else MessageType.valueOf(parcel.readString()),
                    if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Carousel.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable enum or nested object gets a 1 or 0 marker first. documentId and text need no
     * marker because writeString handles null itself, and time relies on writeSerializable the
     * same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(documentId)
        if (sender == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(sender.name)
        }
        writeString(text)
        writeSerializable(time)
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(type.name)
        }
        if (product == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested object writes its fields here, between its marker and the next Message
            // field, so the reader has to consume them at this same point.
            product.writeToParcel(this, flags)
        }
        if (order == null) {
            writeInt(0)
        } else {
            writeInt(1)
            order.writeToParcel(this, flags)
        }
        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            image.writeToParcel(this, flags)
        }
        if (carousel == null) {
            writeInt(0)
        } else {
            writeInt(1)
            carousel.writeToParcel(this, flags)
        }
        // The booleans are stored as 1 or 0 and read back as "not equal to 0".
        writeInt(if (isSent) 1 else 0)
        writeInt(if (isRead) 1 else 0)
        // Makes the with block return Unit, which matches the return type of writeToParcel.
        Unit

    }

    @Keep
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = MessageCreator()
    }
}
