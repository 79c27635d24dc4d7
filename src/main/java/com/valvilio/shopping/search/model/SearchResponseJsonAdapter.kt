/*
 * Reads and writes the JSON object behind SearchResponse through Moshi, using one delegate adapter
 * per field that is built once from the Moshi instance passed in. fromJson matches names against a
 * fixed table, holds the values in locals and skips unknown names. It builds the result only after
 * the closing brace, and fails if start, maxScore or docs is absent or explicitly null; numFound
 * alone may be missing or null.
 */
package com.valvilio.shopping.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.search.model.SearchDoc

class SearchResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResponse>() {
    /**
     * The order of names here is what the when branches in fromJson rely on: index 0 is numFound
     * and index 3 is docs.
     */
    val options: JsonReader.Options = JsonReader.Options.of("numFound", "start", "maxScore", "docs")
    val numFoundAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "numFound")
    val startAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "start")
    val maxScoreAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "maxScore")
    val docsAdapter: JsonAdapter<List<SearchDoc>> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchDoc::class.java), emptySet(), "docs")

    /**
     * The capacity of 36 is the exact text length: 21 characters of prefix, 14 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SearchResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchResponse {
        var numFound: Int? = null
        var start: Int? = null
        var maxScore: Double? = null
        var docs: List<SearchDoc>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> numFound = numFoundAdapter.fromJson(reader)
                // An explicit JSON null in a required field fails here at once, naming the field
                // and the reader path.
                1 -> start = startAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                2 -> maxScore = maxScoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxScore", "maxScore", reader)
                3 -> docs = docsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("docs", "docs", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A field never seen keeps its null local, so {"start":0,"docs":[]} gets through the loop
        // and then fails here on maxScore.
        return SearchResponse(
            numFound,
            start ?: throw Util.missingProperty("start", "start", reader),
            maxScore ?: throw Util.missingProperty("maxScore", "maxScore", reader),
            docs ?: throw Util.missingProperty("docs", "docs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("numFound")
        numFoundAdapter.toJson(writer, value.numFound)
        writer.name("start")
        startAdapter.toJson(writer, value.start)
        writer.name("maxScore")
        maxScoreAdapter.toJson(writer, value.maxScore)
        writer.name("docs")
        docsAdapter.toJson(writer, value.docs)
        writer.endObject()
    }
}
