/*
 * Wraps the optional facet fields of a search result so they can be parsed by Moshi through a
 * generated adapter and passed between Android components as a Parcelable. A secondary constructor
 * converts the API response's FacetCounts, building FacetFields only when its facets are present.
 * Parceling writes a presence flag before the nested fields, and the creator reads that flag
 * first.
 */
package com.valvilio.shopping.search.model

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacetCounts(
    @Json(name = KEY_FACET_FIELDS)
    val facetFields: FacetFields?
) : Parcelable {
    companion object {
        private const val KEY_FACET_FIELDS = "facet_fields"

        @JvmField
        val CREATOR: Parcelable.Creator<FacetCounts> = FacetCountsCreator()
    }

    constructor(facetCounts: GspSearchV2Response.FacetCounts) : this(
        facetFields = facetCounts.facetFields?.let { FacetFields(it) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (facetFields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            facetFields.writeToParcel(parcel, flags)
        }
    }

    class FacetCountsCreator : Parcelable.Creator<FacetCounts> {
        override fun createFromParcel(parcel: Parcel): FacetCounts {
            // A 0 flag means no fields were written, so nothing else is read for this object.
            return FacetCounts(
                facetFields = if (parcel.readInt() == 0) null else FacetFields.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<FacetCounts?> {
            return arrayOfNulls(size)
        }
    }
}
