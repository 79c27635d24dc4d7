/*
 * Carries a chat role and a document id as a Parcelable value. It is written as two strings in a
 * fixed order, role name first and then id. Equality and hashing use both fields, so instances
 * with the same role and id compare equal.
 */
package app.chat.ui

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.shopping.chat.ChatRole

class DocumentIdParameter(
    val chatRole: ChatRole,
    val documentId: String
) : AbstractParcelableState() {

    companion object CREATOR : Parcelable.Creator<DocumentIdParameter> {
        /**
         * Reads the two strings in the same order writeToParcel writes them. A null string throws
         * through !!, and a role name with no matching constant makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) = DocumentIdParameter(
            chatRole = ChatRole.valueOf(parcel.readString()!!),
            documentId = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<DocumentIdParameter?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(chatRole.name)
            writeString(documentId)
        }
    }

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
        // Uses the usual 31 multiplier over exactly the two fields that equals compares.
        result = 31 * result + documentId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DocumentIdParameter(chatRole=$chatRole, documentId=$documentId)"
    }
}
