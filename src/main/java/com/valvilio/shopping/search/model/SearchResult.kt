/*
 * Holds one parsed search reply, made of a header, a response body, facet counts and related
 * keywords, all of them optional. Moshi can parse it from JSON, and it can be passed between
 * Android components as a Parcelable. Equality is decided by a reflective Moshi adapter. The
 * parcel stores the header as a generic value and each other part as a presence flag followed by
 * that part's own parcel data, and CREATOR reads them back in that same order.
 */
package com.valvilio.shopping.search.model

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class SearchResult(
    @Json(name = KEY_API_HEADER)
    var apiHeader: GspSearchV2Response.ApiHeader? = null,

    @Json(name = KEY_RESPONSE)
    var response: SearchResponse? = null,

    @Json(name = KEY_FACETCOUNTS)
    var facetCounts: FacetCounts? = null,

    @Json(name = KEY_RELATED_KEYWORDS)
    var relatedKeywords: RelatedKeywords? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * When a property is null its hashCode gives 0, and the four values are combined with the
     * usual multiply-by-31 chain.
     */
    override fun hashCode(): Int {
        var r = apiHeader.hashCode()
        r = 31 * r + response.hashCode()
        r = 31 * r + facetCounts.hashCode()
        r = 31 * r + relatedKeywords.hashCode()
        return r
    }

    override fun toString(): String {
        return "SearchResult(apiHeader=$apiHeader, response=$response, facetCounts=$facetCounts, relatedKeywords=$relatedKeywords)"
    }

    // Two results are equal when they serialize to the same JSON.
    override fun equals(other: Any?): Boolean {
        if (other === null) return false
        if (other === this) return true
        if (other !is SearchResult) return false

        // A new reflective Moshi instance is built on every call, so each comparison also pays for
        // creating an adapter and for two serializations.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter = moshi.adapter(SearchResult::class.java)

        return jsonAdapter.toJson(this) == jsonAdapter.toJson(other)
    }

    /**
     * The write order must match createFromParcel exactly, because a parcel has no field names:
     * header first, then response, facets and keywords, each of those three preceded by 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(apiHeader)
        if (null == response) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            response?.writeToParcel(out, flags)
        }

        if (null == facetCounts) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            facetCounts?.writeToParcel(out, flags)
        }

        if (null == relatedKeywords) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            relatedKeywords?.writeToParcel(out, flags)
        }
    }

    companion object {
        private const val KEY_API_HEADER = "apiHeader"
        private const val KEY_FACETCOUNTS = "facet_counts"
        private const val KEY_RESPONSE = "response"
        /**
         * The JSON names for facetCounts and relatedKeywords differ from the property names, and
         * SearchResultJsonAdapter uses the same strings.
         */
        private const val KEY_RELATED_KEYWORDS = "relatedkeywords"

        @JvmField
        val CREATOR: Parcelable.Creator<SearchResult> = object : Parcelable.Creator<SearchResult> {
            override fun createFromParcel(source: Parcel): SearchResult {
                // readValue needs a class loader to rebuild the header written by writeValue, and
                // the nullable cast allows a header that was written as null.
                val apiHeader = source.readValue(SearchResult::class.java.classLoader) as GspSearchV2Response.ApiHeader?

                val response = when (source.readInt()) {
                    // A flag of 0 means the part was null; any other flag means the part's data
                    // follows and is read by that type's CREATOR.
                    0 -> null
                    else -> SearchResponse.CREATOR.createFromParcel(source)
                }

                val facetCounts = when (source.readInt()) {
                    0 -> null
                    else -> FacetCounts.CREATOR.createFromParcel(source)
                }

                val relatedKeywords = when (source.readInt()) {
                    0 -> null
                    else -> RelatedKeywords.CREATOR.createFromParcel(source)
                }

                return SearchResult(
                    apiHeader, response, facetCounts, relatedKeywords
                )
            }

            override fun newArray(size: Int): Array<SearchResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
