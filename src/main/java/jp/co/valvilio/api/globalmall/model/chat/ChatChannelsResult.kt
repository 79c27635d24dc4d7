/*
 * Holds one chat-channel API response and copies it to and from an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and createFromParcel in the nested creator reads them back
 * in exactly that order, so the two must change together. The nullable code and data are each
 * preceded by an int presence flag. The list is also prefixed with its length, and each element is
 * written and read by ChatChannelEncryptData's own parcel code.
 */
package jp.co.valvilio.api.globalmall.model.chat

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Suppress("PropertyName", "PropertyFormat")
@Keep
data class ChatChannelsResult(@Keep @get:Keep
                              val id: String,
                              @Keep @get:Keep
                              val timestamp: Long,
                              @Keep @get:Keep
                              val success: Boolean,
                              @Keep @get:Keep
                              val message: String?,
                              @Keep @get:Keep
                              val code: Int?,
                              @Keep @get:Keep
                              val data: List<ChatChannelEncryptData>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(timestamp)
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(message)
        // A null code writes only 0, while code 404 writes 1 then 404, so the reader knows whether
        // a second int follows.
        code?.let { dest.writeInt(1); dest.writeInt(code) } ?: dest.writeInt(0)
        // An empty list writes 1 then 0, while a null list writes only 0, so the creator can tell
        // the two apart.
        data?.let {
            dest.writeInt(1)
            dest.writeInt(data.size)
            data.map { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatChannelsResult> = ChatChannelsResultCreator()
    }
    class ChatChannelsResultCreator : Parcelable.Creator<ChatChannelsResult> {
        override fun createFromParcel(parcel: Parcel): ChatChannelsResult {
            val id = parcel.readString()
            val timestamp = parcel.readLong()
            val success = parcel.readInt()
            val message = parcel.readString()
            val code = if (parcel.readInt() == 0) null else parcel.readInt()
            var data: ArrayList<ChatChannelEncryptData>? = null
            if (parcel.readInt() != 0) {
                val dataLength = parcel.readInt()
                // The list is presized to the count that was read, and a count of 0 gives an empty
                // list rather than null.
                data = ArrayList(dataLength)
                for (i in 0 until dataLength) {
                    data.add(ChatChannelEncryptData.CREATOR.createFromParcel(parcel))
                }
            }
            // Success comes back as true for any nonzero int, and a null id string read here
            // throws on !!.
            return ChatChannelsResult(id!!, timestamp, success != 0, message, code, data)
        }

        override fun newArray(i: Int): Array<ChatChannelsResult?> {
            return arrayOfNulls(i)
        }
    }
}
