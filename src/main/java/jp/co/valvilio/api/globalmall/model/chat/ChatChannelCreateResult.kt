/*
 * Carries an id, timestamp, success flag, optional message and code, and a nested
 * ChatChannelEncryptData. It is marked @Keep so code shrinking leaves the class and its fields in
 * place. writeToParcel and the creator must stay in lockstep: fields are written in declaration
 * order and read back in that same order, with the nested data last.
 */
package jp.co.valvilio.api.globalmall.model.chat

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChatChannelCreateResult(
    @Keep
    val id: String,
    @Keep
    val timestamp: Long,
    @Keep
    val success: Boolean,
    @Keep
    val message: String?,
    @Keep
    val code: Int?,
    @Keep
    val data: ChatChannelEncryptData
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(timestamp)
        // success is stored as an int, and on reading any nonzero value becomes true.
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(message)
        // 0 marks a null code; otherwise 1 is followed by the value
        if (code == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(code)
        }
        // The nested data is written last through its own writeToParcel, so
        // ChatChannelEncryptData.CREATOR must be the final read.
        data.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatChannelCreateResult> = ChatChannelCreateResultCreator()
    }

    class ChatChannelCreateResultCreator : Parcelable.Creator<ChatChannelCreateResult> {
        override fun createFromParcel(parcel: Parcel): ChatChannelCreateResult {
            return ChatChannelCreateResult(
                id = parcel.readString()!!,
                timestamp = parcel.readLong(),
                success = parcel.readInt() != 0,
                message = parcel.readString(),
                code = if (parcel.readInt() == 0) null else parcel.readInt(),
                data = ChatChannelEncryptData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ChatChannelCreateResult?> = arrayOfNulls(size)
    }
}
