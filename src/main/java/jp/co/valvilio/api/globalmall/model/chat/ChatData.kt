/*
 * Carries a chat user's id, token and sign-up time through an Android Parcel as three strings.
 * writeToParcel and ChatDataCreator must keep the same field order, because the reader takes the
 * strings by position and not by name.
 */
package jp.co.valvilio.api.globalmall.model.chat

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Suppress("PropertyName", "PropertyFormat")
@Keep
data class ChatData(@Keep @get:Keep val chatUserId: String,
                    @Keep @get:Keep val chatUserToken: String,
                    @Keep @get:Keep val signUpTime: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chatUserId)
        dest.writeString(chatUserToken)
        dest.writeString(signUpTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatData> = ChatDataCreator()
    }
    class ChatDataCreator : Parcelable.Creator<ChatData> {
        override fun createFromParcel(parcel: Parcel): ChatData {
            // Arguments are evaluated left to right, which matches the write order, and any null
            // string read back throws on !!.
            return ChatData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<ChatData?> {
            return arrayOfNulls(i)
        }
    }
}
