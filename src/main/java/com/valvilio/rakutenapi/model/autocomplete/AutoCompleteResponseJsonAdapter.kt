/*
 * Converts AutoCompleteResponse to and from JSON with Moshi, handing each field to an adapter that
 * is fetched once from the Moshi instance at construction. Reading walks the object key by key and
 * keeps the last value seen for each known key. It skips unknown keys and builds the response with
 * null for any key that never appeared. Writing always emits all four keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.autocomplete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AutoCompleteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AutoCompleteResponse>() {
    /**
     * The key order here sets the indexes selectName returns: 0 is status, 1 is query, 2 is
     * suggestions and 3 is cm.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "query",
        "suggestions", "cm")

    /**
     * One nullable String adapter serves both status and query.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "status")

    private val listOfSuggestionAdapter: JsonAdapter<List<Suggestion>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Suggestion::class.java),
        emptySet(), "suggestions")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "cm")

    override fun fromJson(reader: JsonReader): AutoCompleteResponse {
        reader.beginObject()
        var status: String? = null
        var query: String? = null
        var suggestions: List<Suggestion>? = null
        var cm: Map<String, String>? = null
        while (reader.hasNext()) {
            // A key not in options yields -1, so both its name and its value are skipped; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                1 -> query = stringAdapter.fromJson(reader)
                2 -> suggestions = listOfSuggestionAdapter.fromJson(reader)
                3 -> cm = mapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AutoCompleteResponse(
            status = status,
            query = query,
            suggestions = suggestions,
            cm = cm
        )
    }

    override fun toJson(writer: JsonWriter, value_: AutoCompleteResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("suggestions")
        listOfSuggestionAdapter.toJson(writer, value_.suggestions)
        writer.name("cm")
        mapOfStringStringAdapter.toJson(writer, value_.cm)
        writer.endObject()
    }

    /**
     * A capacity of 42 fits the result exactly: 21 characters of prefix, 20 for the type name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AutoCompleteResponse").append(')')
    }
}
