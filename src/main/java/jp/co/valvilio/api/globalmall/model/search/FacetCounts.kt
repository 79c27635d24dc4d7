/*
 * Wraps the optional facet field data of a search response. It is built either from the API
 * response's FacetCounts, converting the nested fields only when they are present, or from a
 * Parcel. Parceling writes an int presence flag and then, if the flag is set, writes the
 * FacetFields body directly without a class name, so the reader must call FacetFields.CREATOR
 * itself.
 */
package jp.co.valvilio.api.globalmall.model.search

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response

import com.google.gson.annotations.SerializedName

/**
 * Data Model representing Facet Counts.
 */

data class FacetCounts (

    @SerializedName("facet_fields") val facetFields: FacetFields?

    ) : Parcelable {

    /**
     * Constructor taking in GspSearchV2Response.FacetCounts
     */
    constructor(facetCounts: GspSearchV2Response.FacetCounts) : this(
        facetFields = facetCounts.facetFields?.let { FacetFields(it) }
    )

    /**
     * A 0 flag yields null and reads nothing further; otherwise the FacetFields data follows right
     * after the flag.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else FacetFields.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FacetCounts) return false

        if (facetFields != other.facetFields) return false

        return true
    }

    override fun hashCode(): Int {
        return facetFields?.hashCode() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (facetFields == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            facetFields.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FacetCounts> {

        override fun createFromParcel(parcel: Parcel): FacetCounts {
            return FacetCounts(parcel)
        }

        override fun newArray(size: Int): Array<FacetCounts?> {
            return arrayOfNulls(size)
        }
    }


}
