/*
 * Decodes and encodes RankingResponse, where response is optional but status is required. Known
 * keys go to delegate adapters built from the Moshi instance, and other keys are skipped. Status
 * is checked twice: once for an explicit JSON null, and once for a missing key.
 */
package com.valvilio.rakutenapi.model.ranking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RankingResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RankingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("response", "status")

    private val responseAdapter: JsonAdapter<Response?> = moshi.adapter(Response::class.java,
            emptySet(), "response")

    /**
     * Typed as non-null String, so an explicit JSON null for status makes the read below throw
     * instead of storing null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "status")

    override fun fromJson(reader: JsonReader): RankingResponse {
        reader.beginObject()
        var response: Response? = null
        // Kept nullable during the loop so that a status key that never appeared can still be
        // detected afterwards.
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> response = responseAdapter.fromJson(reader)
                1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If status never appeared, missingProperty throws with the reader's location, while an
        // absent response simply stays null.
        return RankingResponse(
            response = response,
            status = status ?: throw Util.missingProperty("status",
                    "status", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RankingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both names are always written, response first and then status.
        writer.beginObject()
        writer.name("response")
        responseAdapter.toJson(writer, value_.response)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RankingResponse").append(')') }
}
