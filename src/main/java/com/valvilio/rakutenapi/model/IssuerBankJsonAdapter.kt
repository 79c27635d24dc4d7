/*
 * Maps a JSON object to an IssuerBank and back using Moshi. fromJson walks the object's keys,
 * matches each against a fixed table of four names and sends every value through one shared String
 * adapter. toJson writes the same four names in a fixed order. Keys outside the table are dropped
 * when reading.
 */
package com.valvilio.rakutenapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

@Suppress("unused")
class IssuerBankJsonAdapter(moshi: Moshi) : JsonAdapter<IssuerBank>() {

    /**
     * The position of each name here is the index that selectName returns, so the order must match
     * the 0–3 branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("abbreviation", "bankCode", "bankId", "name")

    /**
     * One nullable String adapter serves all four fields.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "abbreviation")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IssuerBank {
        var abbreviation: String? = null
        var bankCode: String? = null
        var bankId: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key outside the options table.
            when (reader.selectName(options)) {
                0 -> abbreviation = stringAdapter.fromJson(reader)
                1 -> bankCode = stringAdapter.fromJson(reader)
                2 -> bankId = stringAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Both the key and its whole value must be consumed, even when the value is
                    // nested, or the next hasNext/selectName call would read out of step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the JSON leaves its field null. If a key repeats, the last value read
        // wins.
        return IssuerBank(
            abbreviation = abbreviation,
            bankCode = bankCode,
            bankId = bankId,
            name = name
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: IssuerBank?) {
        if (value == null) {
            // A null IssuerBank is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("abbreviation")
        stringAdapter.toJson(writer, value.abbreviation)

        writer.name("bankCode")
        stringAdapter.toJson(writer, value.bankCode)

        writer.name("bankId")
        stringAdapter.toJson(writer, value.bankId)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(")
            append("IssuerBank")
            append(')')
        }
    }
}
