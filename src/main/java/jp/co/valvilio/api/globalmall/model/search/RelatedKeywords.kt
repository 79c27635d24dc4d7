/*
 * Holds the related keyword suggestions of a search response, which come from Gson parsing, from
 * the API response with each suggestion's text wrapped in a Suggestions, or from a Parcel. The
 * parcel layout is a presence flag, then the element count, then each Suggestions written
 * directly, and the private Parcel constructor reads exactly that sequence.
 */
package jp.co.valvilio.api.globalmall.model.search

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response

import com.google.gson.annotations.SerializedName

/**
 * Data Model representing Related Keywords.
 */

data class RelatedKeywords (

    @SerializedName("suggestions") val suggestions: List<Suggestions>?
) : Parcelable {

    /**
     * Constructor taking in [GspSearchV2Response.RelatedKeywords]
     */
    constructor(relatedKeywords: GspSearchV2Response.RelatedKeywords) : this(
        suggestions = relatedKeywords.suggestions?.map {
            Suggestions(it.suggestion)
        }
    )

    private constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it != 0) {
                // The count sizes the ArrayList up front and bounds the loop. An empty list is
                // written as flag 1 and count 0, so it comes back empty, not null.
                val size = parcel.readInt()
                val suggestionsList = ArrayList<Suggestions>(size)
                var i = 0
                while (i != size) {
                    suggestionsList.add(Suggestions.CREATOR.createFromParcel(parcel))
                    i++
                }
                suggestionsList
            } else null
        }
    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelatedKeywords) return false

        if (suggestions != other.suggestions) return false

        return true
    }

    override fun hashCode(): Int {
        return suggestions?.hashCode() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (suggestions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size must come before the elements because the reader needs it to know how many
            // Suggestions to read.
            dest.writeInt(suggestions.size)
            suggestions.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelatedKeywords> {

        override fun createFromParcel(parcel: Parcel): RelatedKeywords {
            return RelatedKeywords(parcel)
        }

        override fun newArray(size: Int): Array<RelatedKeywords?> {
            return arrayOfNulls(size)
        }
    }

}
