/*
 * Converts SearchResult to and from JSON for Moshi, passing each of the four properties to an
 * adapter that is obtained once. fromJson records in a bitmask which names it saw. When all four
 * appeared it calls the primary constructor; otherwise it calls Kotlin's synthetic
 * default-argument constructor, which it finds by reflection and caches, so that absent properties
 * take their declared defaults. Explicit JSON nulls are accepted for every property, and toJson
 * writes all four names in a fixed order.
 */
package com.valvilio.shopping.search.model

import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResult>() {
    val options: JsonReader.Options = JsonReader.Options.of("apiHeader", "response", "facet_counts", "relatedkeywords")
    val apiHeaderAdapter: JsonAdapter<GspSearchV2Response.ApiHeader?> = moshi.adapter(GspSearchV2Response.ApiHeader::class.java, emptySet(), "apiHeader")
    val responseAdapter: JsonAdapter<SearchResponse?> = moshi.adapter(SearchResponse::class.java, emptySet(), "response")
    val facetCountsAdapter: JsonAdapter<FacetCounts?> = moshi.adapter(FacetCounts::class.java, emptySet(), "facetCounts")
    val relatedKeywordsAdapter: JsonAdapter<RelatedKeywords?> = moshi.adapter(RelatedKeywords::class.java, emptySet(), "relatedKeywords")

    /**
     * This is filled on first use; volatile makes the stored constructor visible to other threads,
     * and a race between threads only repeats the lookup.
     */
    @Volatile
    var constructorCache: Constructor<SearchResult>? = null

    /**
     * 34 = 21 prefix characters + 12 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SearchResult").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchResult {
        var apiHeader: GspSearchV2Response.ApiHeader? = null
        var response: SearchResponse? = null
        var facetCounts: FacetCounts? = null
        var relatedKeywords: RelatedKeywords? = null
        // The mask starts with every bit set. Bits 0 to 3 stand for apiHeader, response,
        // facetCounts and relatedKeywords, and each name that is read clears its bit.
        var missingProperty = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    apiHeader = apiHeaderAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed on as null instead of being treated as absent.
                    missingProperty = missingProperty and 1.inv()
                }
                1 -> {
                    response = responseAdapter.fromJson(reader)
                    missingProperty = missingProperty and 2.inv()
                }
                2 -> {
                    facetCounts = facetCountsAdapter.fromJson(reader)
                    missingProperty = missingProperty and 4.inv()
                }
                3 -> {
                    relatedKeywords = relatedKeywordsAdapter.fromJson(reader)
                    missingProperty = missingProperty and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -16 has the low four bits clear, which means all four names were read. For example, if
        // only apiHeader and response are seen, the mask goes -1 → -2 → -4 and this test fails.
        if (missingProperty == -16) {
            return SearchResult(
                apiHeader, response, facetCounts, relatedKeywords
            )
        } else {
            // Some fields were absent: use the defaults constructor with the mask.
            val constructor = constructorCache ?: SearchResult::class.java
                .getDeclaredConstructor(
                    GspSearchV2Response.ApiHeader::class.java, SearchResponse::class.java, FacetCounts::class.java, RelatedKeywords::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorCache = it }

            // With a mask of -4 the bits for 4 and 8 are still set, so the synthetic constructor
            // uses the defaults for facetCounts and relatedKeywords; the trailing null fills the
            // marker parameter.
            return constructor.newInstance(
                apiHeader, response, facetCounts, relatedKeywords, missingProperty, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiHeader")
        apiHeaderAdapter.toJson(writer, value.apiHeader)
        writer.name("response")
        responseAdapter.toJson(writer, value.response)
        writer.name("facet_counts")
        facetCountsAdapter.toJson(writer, value.facetCounts)
        writer.name("relatedkeywords")
        relatedKeywordsAdapter.toJson(writer, value.relatedKeywords)
        writer.endObject()
    }
}
