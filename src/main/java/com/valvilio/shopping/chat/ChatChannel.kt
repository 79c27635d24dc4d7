/*
 * Holds the state of one chat conversation between a user and a shop, and flattens it into an
 * Android Parcel. writeToParcel writes the fields in constructor order, and
 * ChannelCreator.createFromParcel reads them back in exactly that order. Any field that is added
 * or moved must change on both sides together. Nullable booleans and enums carry a leading int
 * presence flag, while strings and dates use the Parcel's own null handling.
 */
package com.valvilio.shopping.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.valvilio.shopping.chat.MessageType
import com.valvilio.shopping.chat.SenderType
import java.util.Date

@Keep
data class ChatChannel(
        @Keep val id: String? = "",
        @Keep val userId: String? = "",
        @Keep val shopUrl: String? = "",
        @Keep val blockByUser: Boolean? = false,
        @Keep val blockByShop: Boolean? = false,
        @Keep val lastMsgTime: Date? = null,
        @Keep val lastMsgPreview: String? = "",
        @Keep val lastMsgType: MessageType? = MessageType.TEXT,
        @Keep val lastMsgSender: SenderType? = null,

        @Keep val userLastSeenTime: Date? = null,
        @Keep val shopLastSeenTime: Date? = null,

        @Keep val userNicknameForMms: String? = null,

        @Keep val lastAutoReplyTime: Date? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel stores no field names, so this write order must match the read order. A mismatch
     * shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)

        dest.writeString(userId)
        dest.writeString(shopUrl)

        // Nullable booleans: a presence flag, then the value as an int
        if (blockByUser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For true this writes 1 then 1, for false 1 then 0, and for null a single 0, so null
            // and false stay distinct after a round trip.
            dest.writeInt(if (blockByUser) 1 else 0)
        }

        if (blockByShop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (blockByShop) 1 else 0)
        }

        // writeSerializable accepts a null Date and readSerializable returns null for it, so dates
        // need no presence flag.
        dest.writeSerializable(lastMsgTime)
        dest.writeString(lastMsgPreview)

        if (lastMsgType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Enums travel by constant name and are rebuilt with valueOf, so the reading side must
            // know that name.
            dest.writeString(lastMsgType?.name)
        }

        if (lastMsgSender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(lastMsgSender?.name)
        }

        dest.writeSerializable(userLastSeenTime)
        dest.writeSerializable(shopLastSeenTime)

        dest.writeString(userNicknameForMms)

        dest.writeSerializable(lastAutoReplyTime)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChatChannel> = ChannelCreator()
    }

    class ChannelCreator : Parcelable.Creator<ChatChannel> {
        override fun createFromParcel(parcel: Parcel): ChatChannel {
            return ChatChannel(
                    parcel.readString(),

                    parcel.readString(),
                    parcel.readString(),

                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The value int is read only when the presence flag is nonzero, as
                        // writeToParcel wrote it, and any nonzero value becomes true.
                        parcel.readInt() != 0
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    },

                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // A nonzero flag means writeToParcel wrote a name string next, which the
                        // !! relies on.
                        MessageType.valueOf(parcel.readString()!!)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SenderType.valueOf(parcel.readString()!!)
                    },

                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,

                    parcel.readString(),

                    parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<ChatChannel?> {
            return arrayOfNulls(size)
        }
    }

}
