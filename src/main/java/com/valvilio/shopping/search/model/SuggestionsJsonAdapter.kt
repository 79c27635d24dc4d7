/*
 * Reads and writes Suggestions JSON through Moshi. fromJson keeps the "suggestion" value, skips
 * every other name and builds the result after the closing brace; toJson writes the single
 * property back, even when it is null.
 */
package com.valvilio.shopping.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SuggestionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Suggestions>() {
    val options: JsonReader.Options = JsonReader.Options.of("suggestion")
    val suggestionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "suggestion")

    /**
     * 33 = 21 prefix characters + 11 for the type name + 1 parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Suggestions").append(')')
    }

    override fun fromJson(reader: JsonReader): Suggestions {
        var suggestion: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> suggestion = suggestionAdapter.fromJson(reader)
                -1 -> {
                    // Both the unmatched name and its value have to be skipped so that the reader
                    // ends up on the next property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing "suggestion" and a null one both leave the local null, so an empty object {}
        // yields Suggestions(null) without an error.
        return Suggestions(
            suggestion
        )
    }

    override fun toJson(writer: JsonWriter, value: Suggestions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggestion")
        suggestionAdapter.toJson(writer, value.suggestion)
        writer.endObject()
    }
}
