/*
 * Carries a member id and a chat display name as an Android Parcelable: writeToParcel writes the
 * two strings, and the nested creator must read them back in that same order to rebuild the
 * object.
 */
package jp.co.valvilio.api.globalmall.model.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChatSignInRequestParam(
    @Keep
    val rakutenMemberId: String,
    @Keep
    val chatUserDisplayName: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rakutenMemberId)
        dest.writeString(chatUserDisplayName)
    }

    override fun describeContents(): Int {   return 0  }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatSignInRequestParam> = ChatSignInRequestParamCreator()
    }
    class ChatSignInRequestParamCreator : Parcelable.Creator<ChatSignInRequestParam> {
        override fun createFromParcel(parcel: Parcel): ChatSignInRequestParam {
            with(parcel) {
                // Both reads use !!, so a parcel holding a null string at either position throws
                // NullPointerException instead of producing a value.
                return ChatSignInRequestParam(
                    readString()!!, readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<ChatSignInRequestParam?> {
            return arrayOfNulls(size)
        }
    }

}
