/*
 * Reads and writes GspSearchV2Response.FacetCounts, a JSON object whose only recognised key is
 * facet_fields; that key's value is passed whole to Moshi's adapter for FacetFields. Other keys
 * are skipped on read, and a missing or null facet_fields leaves facetFields null.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response.FacetCounts
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response.FacetFields
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GspSearchV2Response_FacetCountsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FacetCounts>() {
    /**
     * A capacity of 53 is the exact length of the result: 21 + 31 + 1.
     */
    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("GspSearchV2Response.FacetCounts").append(')')
        }

    private val options: Options = Options.of("facet_fields")

    private val facetFieldsAdapter: JsonAdapter<FacetFields?> = moshi.adapter(FacetFields::class.java, emptySet(), "facetFields")

    override fun fromJson(reader: JsonReader): FacetCounts {
        var facetFields: FacetFields? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key other than facet_fields is consumed together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    facetFields = facetFieldsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // There are no required or defaulted properties, so the constructor is called directly.
        return FacetCounts(facetFields = facetFields)
    }

    override fun toJson(
        writer: JsonWriter,
        value: FacetCounts?,
    ) {
        if (value == null) {
            // A null value is refused; nullSafe() must wrap this adapter to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facet_fields")
        facetFieldsAdapter.toJson(writer, value.facetFields)
        writer.endObject()
    }
}
