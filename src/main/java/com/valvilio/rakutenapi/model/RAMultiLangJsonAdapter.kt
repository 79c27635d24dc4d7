/*
 * Converts between JSON objects keyed id_ID, value, en_US and zh_TW and RAMultiLang values for
 * Moshi. One string delegate from the supplied Moshi decodes and encodes all four fields. Keys
 * missing from the options table are skipped. toJson writes the four keys in the same order that
 * fromJson numbers them.
 */
package com.valvilio.rakutenapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RAMultiLangJsonAdapter(moshi: Moshi) : JsonAdapter<RAMultiLang>() {

    /**
     * Positions 0 to 3 match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id_ID", "value", "en_US", "zh_TW")

    /**
     * Labelled id_ID for Moshi's error messages, but used for all four fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf<Annotation>(), "id_ID")

    /**
     * Missing keys leave their field null, so {"en_US":"Card"} sets only en_US. A duplicated key
     * keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): RAMultiLang {
        var id_ID: String? = null
        var value: String? = null
        var en_US: String? = null
        var zh_TW: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 leaves the unknown name unread, hence skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> id_ID = stringAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                2 -> en_US = stringAdapter.fromJson(reader)
                3 -> zh_TW = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RAMultiLang(
            id_ID = id_ID,
            value = value,
            en_US = en_US,
            zh_TW = zh_TW,
        )
    }

    /**
     * A null RAMultiLang throws NullPointerException rather than writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, value: RAMultiLang?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id_ID")
        stringAdapter.toJson(writer, value.id_ID)
        writer.name("value")
        stringAdapter.toJson(writer, value.`value`)
        writer.name("en_US")
        stringAdapter.toJson(writer, value.en_US)
        writer.name("zh_TW")
        stringAdapter.toJson(writer, value.zh_TW)
        writer.endObject()
    }

    /**
     * 21 + 11 + 1 characters make the 33 reserved.
     */
    public override fun toString(): String = buildString(capacity = 33) {
        append("GeneratedJsonAdapter(").append("RAMultiLang").append(')')
    }
}
