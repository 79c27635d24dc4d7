/*
 * Carries one nullable suggestion string, read from the JSON key "suggestion", and parcels it as
 * that single string. Equality compares only the text.
 */
package jp.co.valvilio.api.globalmall.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Suggestions(
    @SerializedName("suggestion")
    val suggestion: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Suggestions) return false
        return suggestion == other.suggestion
    }

    override fun toString(): String =
        ("Suggestions(suggestion=" + this.suggestion + ")")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null, and readString in CREATOR returns it, so a null
        // suggestion comes back as null.
        dest.writeString(suggestion)
    }

    companion object CREATOR : Parcelable.Creator<Suggestions> {
        override fun createFromParcel(parcel: Parcel): Suggestions = Suggestions(parcel.readString())
        override fun newArray(size: Int): Array<Suggestions?> = arrayOfNulls(size)
    }
}
