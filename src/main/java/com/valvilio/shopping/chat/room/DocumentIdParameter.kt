/*
 * Parcelable chat room parameter with value equality over its role and document id, written to and
 * read back from a parcel in the same field order.
 */
package com.valvilio.shopping.chat.room

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valvilio.shopping.chat.ChatRole

/**
 * [ChatRoomParameter] that carries a chat role and a document id.
 */
@StabilityInferred(parameters = 0)
class DocumentIdParameter(override val chatRole: ChatRole, val documentId: String) : ChatRoomParameter() {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentIdParameter) return false

        if (chatRole != other.chatRole) return false
        if (documentId != other.documentId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chatRole.hashCode()
        result = 31 * result + documentId.hashCode()
        return result
    }

    override fun toString(): String = "DocumentIdParameter(chatRole=$chatRole, documentId=$documentId)"

    /**
     * The role is stored by its enum name, so createFromParcel must read the two strings in this
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chatRole.name)
        dest.writeString(documentId)
    }

    class DocumentIdCreator : Parcelable.Creator<DocumentIdParameter> {
        /**
         * ChatRole.valueOf throws on a name with no matching constant, and each !! throws if a
         * string reads back null.
         */
        override fun createFromParcel(parcel: Parcel) =
            DocumentIdParameter(
                chatRole = ChatRole.valueOf(parcel.readString()!!),
                documentId = parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<DocumentIdParameter>(size)
    }

    /**
     * The companion is named CREATOR so the platform can find the creator that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<DocumentIdParameter> by DocumentIdCreator()
}
