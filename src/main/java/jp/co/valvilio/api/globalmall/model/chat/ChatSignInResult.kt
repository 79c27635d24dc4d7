/*
 * Holds the outcome of a chat sign-in as a Parcelable: an id, a timestamp, a success flag, an
 * optional message, an optional code and optional ChatData. writeToParcel and the creator share
 * one field order, and the nullable code and nested data are each preceded by a 1/0 presence
 * marker that the reader checks first.
 */
package jp.co.valvilio.api.globalmall.model.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChatSignInResult(
    @Keep
    val id: String,
    @Keep
    val timestamp : Long,
    @Keep
    val success: Boolean,
    @Keep
    val message: String? = "",
    @Keep
    val code: Int?,
    @Keep
    val data: ChatData?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(timestamp)
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(message)
        // A nullable Int can't be written as-is, so a 1 marker comes before the value and a lone 0
        // stands for null; for example, code 401 writes 1 then 401.
        if (code != null) {
            dest.writeInt(1)
            dest.writeInt(code)
        } else {
            dest.writeInt(0)
        }
        if (data != null) {
            dest.writeInt(1)
            // ChatData writes its fields inline right after the marker, so the reader hands the
            // same parcel to ChatData.CREATOR at that position.
            data.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }
    override fun describeContents(): Int {   return 0  }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatSignInResult> = ChatSignInResultCreator()
    }
    class ChatSignInResultCreator : Parcelable.Creator<ChatSignInResult> {
        override fun createFromParcel(parcel: Parcel): ChatSignInResult {
            with(parcel) {
                // Arguments are evaluated left to right, which matches the write order; each
                // marker read decides whether the following value is read at all.
                return ChatSignInResult(
                    readString()!!, readLong(), readInt() != 0, readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() != 0) ChatData.CREATOR.createFromParcel(this) else null
                )
            }
        }

        override fun newArray(size: Int): Array<ChatSignInResult?> {
            return arrayOfNulls(size)
        }
    }

}
