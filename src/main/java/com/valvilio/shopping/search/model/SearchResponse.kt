package com.valvilio.shopping.search.model

import android.os.Parcel
import android.os.Parcelable
import app.search.model.SearchDoc
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcelhelpers.ParcelIntegerWriter
import parcelhelpers.ParcelListReader

/**
 * Only numFound may be null. In the parcel it is written as a presence flag followed by its value.
 */
@JsonClass(generateAdapter = true)
data class SearchResponse(
    /**
     * numFound is the key define the total length of the data list
     */
    @Json(name = "numFound")
    var numFound: Int?,
    /**
     * start is the key define the data result start index in the data list
     */
    @Json(name = "start")
    var start: Int,
    /**
     * maxScore is the key define the max score in the data
     */
    @Json(name = "maxScore")
    var maxScore: Double,

    /**
     * docs is the key define the data search result
     */
    @Json(name = "docs")
    var docs: List<SearchDoc>
) : Parcelable {

    /**
     * No-argument constructor that gives an empty result: zero counts, a score of 0.0, and no
     * docs.
     */
    constructor() : this(0, 0, 0.0, listOf())

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the numFound flag and value, start, maxScore, the docs count, then each
     * doc. createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val count = numFound
        if (count == null) {
            dest.writeInt(0)
        } else {
            ParcelIntegerWriter.writeToParcel(dest, 1, count)
        }
        dest.writeInt(start)
        dest.writeDouble(maxScore)
        dest.writeInt(docs.size)
        val iterator = docs.iterator()
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(
                dest,
                flags
            )
        }
    }

    class SearchResponseCreator : Parcelable.Creator<SearchResponse> {
        override fun createFromParcel(parcel: Parcel): SearchResponse {
            // A 0 flag means numFound was null. Otherwise the next int is its value, for example
            // the ints 1, 42 give 42.
            val numFound: Int? =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val start: Int = parcel.readInt()
            val maxScore: Double = parcel.readDouble()
            val docsSize: Int = parcel.readInt()
            val docs = ArrayList<SearchDoc>(docsSize)
            var index = 0
            // readItem returns the next index, so the loop reads exactly docsSize SearchDoc
            // entries.
            while (index != docsSize) {
                index = ParcelListReader.readItem(
                    SearchDoc.CREATOR,
                    parcel,
                    docs,
                    index,
                    1
                )
            }
            return SearchResponse(
                numFound,
                start,
                maxScore,
                docs
            )
        }

        override fun newArray(size: Int): Array<SearchResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        private const val KEY_NUM_FOUND = "numFound"
        private const val KEY_START = "start"
        private const val KEY_MAX_SCORE = "maxScore"
        private const val KEY_DOCS = "docs"

        @JvmField
        val CREATOR = SearchResponseCreator()
    }
}
