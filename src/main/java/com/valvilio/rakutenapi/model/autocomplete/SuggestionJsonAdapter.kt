/*
 * Reads and writes Suggestion JSON with Moshi, using one String adapter for terms and one list
 * adapter for cid. Parsing accepts the two keys in any order, skips other keys and leaves absent
 * ones null. Writing always emits terms, then cid.
 */
package com.valvilio.rakutenapi.model.autocomplete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<Suggestion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("terms", "cid")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "terms")

    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "cid")

    override fun fromJson(reader: JsonReader): Suggestion {
        reader.beginObject()
        var terms: String? = null
        var cid: List<String>? = null
        while (reader.hasNext()) {
            // Index 0 is terms and 1 is cid, following the options order; -1 means an unrecognised
            // key, which is skipped whole.
            when (reader.selectName(options)) {
                0 -> terms = stringAdapter.fromJson(reader)
                1 -> cid = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Suggestion(
            terms = terms,
            cid = cid
        )
    }

    override fun toJson(writer: JsonWriter, value_: Suggestion?) {
        // A null Suggestion is rejected outright, so callers must wrap this adapter with nullSafe
        // to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("terms")
        stringAdapter.toJson(writer, value_.terms)
        writer.name("cid")
        listOfStringAdapter.toJson(writer, value_.cid)
        writer.endObject()
    }

    /**
     * The capacity is 32 characters: 21 for the prefix, 10 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Suggestion").append(')')
    }
}
