/*
 * Reads and writes Reco as a JSON object with the keys id, rtg and score, skipping any other key
 * on input. Each key is matched by its position in a fixed option table. Its value goes through a
 * delegate adapter created once from the Moshi instance.
 */
package com.valvilio.rakutenapi.model.r2p2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Reco>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rtg", "score")

    /**
     * Shared by both id and rtg; the "id" label does not restrict it to that key.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * The boxed Double type lets an absent or null score stay null instead of becoming a primitive
     * default.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "score")

    override fun fromJson(reader: JsonReader): Reco {
        reader.beginObject()
        var id: String? = null
        var rtg: String? = null
        var score: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> rtg = stringAdapter.fromJson(reader)
                2 -> score = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared leave their field null, which Reco accepts for all three.
        return Reco(
            id,
            rtg,
            score,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Reco?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("rtg")
        stringAdapter.toJson(writer, value_.rtg)
        writer.name("score")
        doubleAdapter.toJson(writer, value_.score)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Reco").append(')') }
}
