/*
 * Wraps a server-time API response and copies it to and from an Android Parcel. Every field is
 * non-null, so no presence flags are written. The id, timestamp, success as an int, message and
 * data follow one another, and ChatServerTimeResultCreator reads them back in that same order.
 */
package jp.co.valvilio.api.globalmall.model.chat

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Suppress("PropertyName", "PropertyFormat")
@Keep
data class ChatServerTimeResult(@Keep @get:Keep val id: String,
                                @Keep @get:Keep val timestamp: Long,
                                @Keep @get:Keep val success: Boolean,
                                @Keep @get:Keep val message: String,
                                @Keep @get:Keep val data: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(timestamp)
        // The boolean is stored as the int 1 or 0, and the creator treats any nonzero value as
        // true.
        dest.writeInt(if(success) 1 else 0)
        dest.writeString(message)
        dest.writeString(data)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatServerTimeResult> = ChatServerTimeResultCreator()
    }
    class ChatServerTimeResultCreator : Parcelable.Creator<ChatServerTimeResult> {
        override fun createFromParcel(parcel: Parcel): ChatServerTimeResult {
            // Reads five values by position in the write order, and a null id, message or data
            // string throws on !!.
            return ChatServerTimeResult(parcel.readString()!!, parcel.readLong(), parcel.readInt() != 0,
                    parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<ChatServerTimeResult?> {
            return arrayOfNulls(i)
        }
    }
}
