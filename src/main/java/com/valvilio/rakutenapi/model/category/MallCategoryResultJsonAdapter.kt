/*
 * Converts between JSON objects and MallCategoryResult with Moshi. fromJson walks the object key
 * by key, passing the "rakutenCategories" value to a list adapter and the "status" value to an Int
 * adapter, and builds the result only after both have been read. toJson writes the same two keys
 * in a fixed order. Both properties are required, so either a JSON null or an absent key ends in a
 * Moshi exception.
 */
package com.valvilio.rakutenapi.model.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class MallCategoryResultJsonAdapter(moshi: Moshi) : JsonAdapter<MallCategoryResult>() {
    /**
     * selectName returns an index into this list, so the order here must match the 0 and 1
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rakutenCategories", "status")
    private val responseAdapter: JsonAdapter<List<MallCategoryApiC>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MallCategoryApiC::class.java), emptySet(), "response"
    )
    private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "status")
    /**
     * The capacity 40 is the exact length of "GeneratedJsonAdapter(MallCategoryResult)": 21 + 18 +
     * 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("MallCategoryResult")
        append(')')
    }

    override fun fromJson(reader: JsonReader): MallCategoryResult {
        var response: List<MallCategoryApiC>? = null
        var status: Int? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    response = responseAdapter.fromJson(reader)
                    if (response == null) {
                        throw Util.unexpectedNull(
                            "response", "rakutenCategories", reader
                        )
                    }
                }

                1 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull(
                            "status", "status", reader
                        )
                    }
                }

                -1 -> {
                    // Keys not in options are skipped together with their whole value, nested or
                    // not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MallCategoryResult(
            response = response ?: throw Util.missingProperty(
                "response", "rakutenCategories", reader
            ),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MallCategoryResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rakutenCategories")
        responseAdapter.toJson(writer, value.response)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
