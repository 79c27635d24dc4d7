/*
 * Converts a Response to and from JSON by hand, using Moshi's JsonReader and JsonWriter. The
 * constructor gets the delegate adapters from the given Moshi once, and the adapter reuses them
 * for every call. fromJson streams the object and sends each known key to its delegate by the
 * key's index in options. It skips unknown keys and then builds the Response. toJson writes the
 * seven keys in the same fixed order.
 */
package com.valvilio.rakutenapi.model.ranking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Response>() {

    /**
     * The order of these names sets the index that selectName returns. The when branches in
     * fromJson match keys by that position, so adding or reordering a name means updating both
     * places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "activation_date", "calculated_date", "docs", "num_found", "offset", "period",
        "previous_calculated_date"
    )

    /**
     * One String adapter serves all four string fields. It is requested under the label
     * activationDate only.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "activationDate"
    )

    /**
     * The List<Response.Docs> type is parameterized so that Moshi builds a list adapter. That list
     * adapter hands each element to whatever adapter Moshi has registered for Response.Docs.
     */
    private val docsListAdapter: JsonAdapter<List<Response.Docs>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Response.Docs::class.java
            ),
            emptySet(), "docs"
        )

    /**
     * javaObjectType gives the boxed Integer type, so a JSON null can come back as null. The same
     * adapter serves both numFound and offset.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "numFound")


    override fun toString(): String {
        return "GeneratedJsonAdapter(Response)"
    }

    /**
     * Each field starts as null and changes only when its key appears, so a missing key stays
     * null. If a key appears twice, the last value wins. For example, {"offset":30,"extra":1}
     * gives offset 30, skips extra, and leaves every other field null.
     */
    override fun fromJson(reader: JsonReader): Response {
        var activationDate: String? = null
        var calculatedDate: String? = null
        var docs: List<Response.Docs>? = null
        var numFound: Int? = null
        var offset: Int? = null
        var period: String? = null
        var previousCalculatedDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader lined up on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> activationDate = stringAdapter.fromJson(reader)
                1 -> calculatedDate = stringAdapter.fromJson(reader)
                2 -> docs = docsListAdapter.fromJson(reader)
                3 -> numFound = nullableIntAdapter.fromJson(reader)
                4 -> offset = nullableIntAdapter.fromJson(reader)
                5 -> period = stringAdapter.fromJson(reader)
                6 -> previousCalculatedDate = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Response(
            activationDate = activationDate,
            calculatedDate = calculatedDate,
            docs = docs,
            numFound = numFound,
            offset = offset,
            period = period,
            previousCalculatedDate = previousCalculatedDate
        )
    }

    /**
     * A null Response is rejected outright. A nullable value needs nullSafe(). For a null field,
     * Moshi drops the name unless the writer has serializeNulls set.
     */
    override fun toJson(writer: JsonWriter, value_: Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activation_date")
        stringAdapter.toJson(writer, value_.activationDate)
        writer.name("calculated_date")
        stringAdapter.toJson(writer, value_.calculatedDate)
        writer.name("docs")
        docsListAdapter.toJson(writer, value_.docs)
        writer.name("num_found")
        nullableIntAdapter.toJson(writer, value_.numFound)
        writer.name("offset")
        nullableIntAdapter.toJson(writer, value_.offset)
        writer.name("period")
        stringAdapter.toJson(writer, value_.period)
        writer.name("previous_calculated_date")
        stringAdapter.toJson(writer, value_.previousCalculatedDate)
        writer.endObject()
    }
}
