/*
 * Converts FacetCounts to and from a JSON object whose only recognized key is "facet_fields",
 * handing the nested value to the FacetFields adapter obtained from Moshi. Reading loops over the
 * object's names and keeps the last matching value, while writing rejects a null FacetCounts and
 * always emits the key.
 */
package com.valvilio.shopping.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FacetCountsJsonAdapter(moshi: Moshi) : JsonAdapter<FacetCounts>() {
    val options: JsonReader.Options = JsonReader.Options.of("facet_fields")
    val facetFieldsAdapter: JsonAdapter<FacetFields> =
        moshi.adapter(FacetFields::class.java, emptySet(), "facetFields")

    override fun fromJson(reader: JsonReader): FacetCounts {
        var facetFields: FacetFields? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> facetFields = facetFieldsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped together with their values so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FacetCounts(facetFields)
    }

    override fun toJson(writer: JsonWriter, value: FacetCounts?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("facet_fields")
        facetFieldsAdapter.toJson(writer, value.facetFields)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FacetCounts)"
    }
}
