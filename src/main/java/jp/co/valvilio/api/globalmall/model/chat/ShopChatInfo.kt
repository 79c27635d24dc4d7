/*
 * Describes a shop's chat settings (identity strings, auto-reply options, optional chat hours and
 * three status flags) and flattens them into an Android Parcel. Booleans are written as 1/0 ints.
 * The optional hours list is written as a presence marker, then a count, then each ChatHours
 * inline, and the creator reads everything back in exactly that sequence.
 */
package jp.co.valvilio.api.globalmall.model.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShopChatInfo(
    @Keep
    val shopId: String,
    @Keep
    val shopUrl: String,
    @Keep
    val shopName: String,
    @Keep
    val enableAutoReply: Boolean,
    @Keep
    val chatHours: List<ChatHours>?,
    @Keep
    val autoReplyMessage: String?,
    @Keep
    val chatResponseInfo: String?,
    @Keep
    val isSupportChat: Boolean,
    @Keep
    val isPickup: Boolean,
    @Keep
    val isShopAlive: Boolean
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shopId)
        dest.writeString(shopUrl)
        dest.writeString(shopName)
        dest.writeInt(if (enableAutoReply) 1 else 0)
        // For a list of two ChatHours this writes 1, then 2, then both entries' fields; a null
        // list writes only 0, so an empty list and null stay distinct.
        if (chatHours != null) {
            dest.writeInt(1)
            dest.writeInt(chatHours.size)
            chatHours.forEach {
                it.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
        // writeString accepts null, so these nullable strings need no marker, and the matching
        // readString calls give back null.
        dest.writeString(autoReplyMessage)
        dest.writeString(chatResponseInfo)
        dest.writeInt(if (isSupportChat) 1 else 0)
        dest.writeInt(if (isPickup) 1 else 0)
        dest.writeInt(if (isShopAlive) 1 else 0)
    }

    override fun describeContents(): Int {   return 0  }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopChatInfo> = ShopChatInfoCreator()
    }
    class ShopChatInfoCreator : Parcelable.Creator<ShopChatInfo> {
        override fun createFromParcel(parcel: Parcel): ShopChatInfo {
            with(parcel) {
                // The first three strings use !!, so a null shop id, URL or name in the parcel
                // throws on read.
                return ShopChatInfo(
                    readString()!!, readString()!!, readString()!!, readInt() != 0,
                    if (readInt() == 0) null else List<ChatHours>(readInt()) {
                        ChatHours.CREATOR.createFromParcel(this) },
                    readString(), readString(), readInt() != 0, readInt() != 0, readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<ShopChatInfo?> {
            return arrayOfNulls(size)
        }
    }

}
