/*
 * Holds related search suggestions, built either from Moshi JSON or from a
 * GspSearchV2Response.RelatedKeywords, and sent through a Parcel. The parcel form starts with an
 * int flag, 0 for a null list. Otherwise ParcelListWriter writes the header and each Suggestions
 * writes itself, and createFromParcel reads these back in the same order. An empty list
 * round-trips as an empty list, not as null.
 */
package com.valvilio.shopping.search.model

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcelhelpers.ParcelListReader
import parcelhelpers.ParcelListWriter

@JsonClass(generateAdapter = true)
data class RelatedKeywords(
    @Json(name = "suggestions") val suggestions: List<Suggestions>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = RelatedKeywordsCreator()
    }

    /**
     * Copies only the suggestion text of each API entry into a new Suggestions. A null suggestions
     * list on the source stays null.
     */
    constructor(relatedKeywords: GspSearchV2Response.RelatedKeywords) : this(
        suggestions = relatedKeywords.suggestions?.map {
            Suggestions(it.suggestion)
        }
    )

    class RelatedKeywordsCreator :
        Parcelable.Creator<RelatedKeywords> {

        override fun createFromParcel(parcel: Parcel): RelatedKeywords {
            val list: ArrayList<Suggestions>?
            val hasList = parcel.readInt()
            if (hasList == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                // The list is pre-sized to the count read from the parcel. With two entries, the
                // loop below calls readItem twice and stops at index 2.
                list = ArrayList(size)
                var index = 0
                // readItem returns the next index, so the loop stops once size elements have
                // been read. A size of 0 reads nothing.
                while (index != size) {
                    index = ParcelListReader.readItem(
                        Suggestions.CREATOR,
                        parcel,
                        list,
                        index,
                        1
                    )
                }
            }
            return RelatedKeywords(
                list
            )
        }

        override fun newArray(size: Int): Array<RelatedKeywords?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val list = suggestions
        if (list == null) {
            dest.writeInt(0)
        } else {
            // writes the presence flag and the size, then hands back the elements to write
            val iterator = ParcelListWriter.writeHeader(dest, 1, list)
            while (iterator.hasNext()) {
                (iterator.next() as Suggestions).writeToParcel(
                    dest,
                    flags
                )
            }
        }
    }
}
