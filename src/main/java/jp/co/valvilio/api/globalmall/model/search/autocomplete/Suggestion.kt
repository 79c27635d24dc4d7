/*
 * Carries one autocomplete term and its list of cid strings, parcelled as a string followed by a
 * string list.
 */
package jp.co.valvilio.api.globalmall.model.search.autocomplete

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Suggestion(
    @Keep
    val terms: String = "",
    @Keep
    val cid: List<String> = listOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(terms)
        parcel.writeStringList(cid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Suggestion> = SuggestionCreator()
    }

    class SuggestionCreator : Parcelable.Creator<Suggestion> {
        /**
         * Reads terms, then cid, matching writeToParcel; both were written from non-null
         * properties, so the non-null assertions hold for parcels this class produced.
         */
        override fun createFromParcel(parcel: Parcel): Suggestion {
            return Suggestion(
                terms = parcel.readString()!!,
                cid = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<Suggestion?> {
            return arrayOfNulls(size)
        }
    }
}
