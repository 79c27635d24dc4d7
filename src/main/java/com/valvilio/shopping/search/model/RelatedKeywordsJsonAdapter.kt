/*
 * Converts RelatedKeywords to and from a JSON object whose only recognised key is suggestions,
 * using a list-of-Suggestions adapter obtained once from SearchLookup.loadSearchResult.
 */
package com.valvilio.shopping.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.search.SearchLookup

internal class RelatedKeywordsJsonAdapter(moshi: Moshi) : JsonAdapter<RelatedKeywords>() {

    private val options: JsonReader.Options = JsonReader.Options.of("suggestions")

    private val suggestionsAdapter: JsonAdapter<List<Suggestions>> = SearchLookup.loadSearchResult(moshi, Types.newParameterizedType(List::class.java, Suggestions::class.java), "suggestions", "adapter(...)")

    override fun fromJson(reader: JsonReader): RelatedKeywords {
        // Remains null when the key is missing. Unrecognised keys and their values are skipped,
        // and a repeated suggestions key keeps the last value read.
        var suggestions: List<Suggestions>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> suggestions = suggestionsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RelatedKeywords(suggestions)
    }

    override fun toJson(writer: JsonWriter, value: RelatedKeywords?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggestions")
        // suggestions is written on every call, even when the list is null, so the output object
        // always has exactly this one key.
        suggestionsAdapter.toJson(writer, value.suggestions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RelatedKeywords)"
}
