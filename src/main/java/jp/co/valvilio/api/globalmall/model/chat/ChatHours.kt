/*
 * Holds one day's chat hours as a day label with start and end strings, and parcels them as three
 * strings in declaration order.
 */
package jp.co.valvilio.api.globalmall.model.chat

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Suppress("PropertyName", "PropertyFormat")
@Keep
data class ChatHours(@Keep @get:Keep val day: String,
                     @Keep @get:Keep val start: String,
                     @Keep @get:Keep val end: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(day)
        dest.writeString(start)
        dest.writeString(end)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatHours> = ChatHoursCreator()
    }
    class ChatHoursCreator : Parcelable.Creator<ChatHours> {
        override fun createFromParcel(parcel: Parcel): ChatHours {
            // Reads day, start and end by position, in the order writeToParcel wrote them.
            // Reordering only the writes would silently swap fields, and a null string throws on
            // !!.
            return ChatHours(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<ChatHours?> {
            return arrayOfNulls(i)
        }
    }
}
