/*
 * Holds seven non-null strings for a chat channel: document id, member id, shop URL, message key
 * and IV, and shopper name and rank. All are kept from shrinking by @Keep. It is written to a
 * Parcel as these seven strings in declaration order, and the creator reads them back in that same
 * order.
 */
package jp.co.valvilio.api.globalmall.model.chat

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChatChannelEncryptData(
    @Keep
    val documentId: String,
    @Keep
    val rakutenMemberId: String,
    @Keep
    val shopUrl: String,
    @Keep
    val messageAesEncryptKey: String,
    @Keep
    val messageAesEncryptIv: String,
    @Keep
    val shopperName: String,
    @Keep
    val shopperRank: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The strings are positional, so reordering any write needs the same change in
        // createFromParcel; otherwise values such as the key and IV would be swapped without any
        // error.
        dest.writeString(documentId)
        dest.writeString(rakutenMemberId)
        dest.writeString(shopUrl)
        dest.writeString(messageAesEncryptKey)
        dest.writeString(messageAesEncryptIv)
        dest.writeString(shopperName)
        dest.writeString(shopperRank)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatChannelEncryptData> = ChatChannelEncryptDataCreator()
    }

    class ChatChannelEncryptDataCreator : Parcelable.Creator<ChatChannelEncryptData> {
        override fun createFromParcel(parcel: Parcel): ChatChannelEncryptData {
            return ChatChannelEncryptData(
                documentId = parcel.readString()!!,
                rakutenMemberId = parcel.readString()!!,
                shopUrl = parcel.readString()!!,
                messageAesEncryptKey = parcel.readString()!!,
                messageAesEncryptIv = parcel.readString()!!,
                shopperName = parcel.readString()!!,
                shopperRank = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChatChannelEncryptData?> = arrayOfNulls(size)
    }
}
