/*
 * Holds a shop-chat-info API response and parcels it with the same layout as the channel result.
 * That layout is the id, the timestamp, success as 1 or 0, the message, then an optional code with
 * a presence flag and a flagged, length-prefixed list. ShopChatInfo writes and reads each list
 * element itself. ChatShopInfoResultCreator must read in the same order that writeToParcel writes,
 * or every later field is misread.
 */
package jp.co.valvilio.api.globalmall.model.chat

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Suppress("PropertyName", "PropertyFormat")
@Keep
data class ChatShopInfoResult(@Keep @get:Keep val id: String,
                              @Keep @get:Keep val timestamp: Long,
                              @Keep @get:Keep val success: Boolean,
                              @Keep @get:Keep val message: String?,
                              @Keep @get:Keep val code: Int?,
                              @Keep @get:Keep val data: List<ShopChatInfo>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(timestamp)
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(message)
        // The presence flag comes first: a null code writes 0 alone, and code 3 writes 1 then 3.
        code?.let { dest.writeInt(1); dest.writeInt(code) } ?: dest.writeInt(0)
        // Two ShopChatInfo items write 1, then 2, then each element's own fields in list order.
        data?.let {
            dest.writeInt(1)
            dest.writeInt(data.size)
            data.map { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatShopInfoResult> = ChatShopInfoResultCreator()
    }
    class ChatShopInfoResultCreator : Parcelable.Creator<ChatShopInfoResult> {
        override fun createFromParcel(parcel: Parcel): ChatShopInfoResult {
            val id = parcel.readString()
            val timestamp = parcel.readLong()
            val success = parcel.readInt()
            val message = parcel.readString()
            val code = if (parcel.readInt() == 0) null else parcel.readInt()
            var data: ArrayList<ShopChatInfo>? = null
            if (parcel.readInt() != 0) {
                val dataLength = parcel.readInt()
                // The list is presized to the count that was read, and a count of 0 gives an empty
                // list rather than null.
                data = ArrayList(dataLength)
                for (i in 0 until dataLength) {
                    data.add(ShopChatInfo.CREATOR.createFromParcel(parcel))
                }
            }
            // A null id string read back throws on !!, while message, code and data may stay null.
            return ChatShopInfoResult(id!!, timestamp, success != 0, message, code, data)
        }

        override fun newArray(i: Int): Array<ChatShopInfoResult?> {
            return arrayOfNulls(i)
        }
    }
}
